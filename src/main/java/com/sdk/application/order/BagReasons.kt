package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class BagReasons : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is BagReasons

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<BagReasons> {
        override fun createFromParcel(parcel: Parcel): BagReasons = BagReasons()

        override fun newArray(size: Int): Array<BagReasons?> = arrayOfNulls(size)
    }
}
