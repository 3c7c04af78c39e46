package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PromotionSchedule : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PromotionSchedule

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PromotionSchedule> {
        override fun createFromParcel(parcel: Parcel): PromotionSchedule = PromotionSchedule()

        override fun newArray(size: Int): Array<PromotionSchedule?> = arrayOfNulls(size)
    }
}
