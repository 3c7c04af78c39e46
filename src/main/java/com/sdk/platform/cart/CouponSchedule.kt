package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CouponSchedule : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CouponSchedule

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CouponSchedule> {
        override fun createFromParcel(parcel: Parcel): CouponSchedule = CouponSchedule()

        override fun newArray(size: Int): Array<CouponSchedule?> = arrayOfNulls(size)
    }
}
