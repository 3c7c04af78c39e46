package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PriceMinMax : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PriceMinMax

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PriceMinMax> {
        override fun createFromParcel(parcel: Parcel): PriceMinMax = PriceMinMax()

        override fun newArray(size: Int): Array<PriceMinMax?> = arrayOfNulls(size)
    }
}
