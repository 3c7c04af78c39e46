package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CourierPartnerSchemeTat : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CourierPartnerSchemeTat

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CourierPartnerSchemeTat> {
        override fun createFromParcel(parcel: Parcel): CourierPartnerSchemeTat = CourierPartnerSchemeTat()

        override fun newArray(size: Int): Array<CourierPartnerSchemeTat?> = arrayOfNulls(size)
    }
}
