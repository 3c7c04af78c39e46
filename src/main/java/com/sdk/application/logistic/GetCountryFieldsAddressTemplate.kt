package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class GetCountryFieldsAddressTemplate : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is GetCountryFieldsAddressTemplate

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<GetCountryFieldsAddressTemplate> {
        override fun createFromParcel(parcel: Parcel): GetCountryFieldsAddressTemplate = GetCountryFieldsAddressTemplate()

        override fun newArray(size: Int): Array<GetCountryFieldsAddressTemplate?> = arrayOfNulls(size)
    }
}
