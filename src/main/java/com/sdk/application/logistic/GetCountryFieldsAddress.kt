package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class GetCountryFieldsAddress : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is GetCountryFieldsAddress

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<GetCountryFieldsAddress> {
        override fun createFromParcel(parcel: Parcel): GetCountryFieldsAddress = GetCountryFieldsAddress()

        override fun newArray(size: Int): Array<GetCountryFieldsAddress?> = arrayOfNulls(size)
    }
}
