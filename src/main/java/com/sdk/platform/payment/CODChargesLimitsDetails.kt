package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CODChargesLimitsDetails : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CODChargesLimitsDetails

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CODChargesLimitsDetails> {
        override fun createFromParcel(parcel: Parcel): CODChargesLimitsDetails = CODChargesLimitsDetails()

        override fun newArray(size: Int): Array<CODChargesLimitsDetails?> = arrayOfNulls(size)
    }
}
