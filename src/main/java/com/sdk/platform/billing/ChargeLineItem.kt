package com.sdk.platform.billing

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ChargeLineItem : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ChargeLineItem

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ChargeLineItem> {
        override fun createFromParcel(parcel: Parcel): ChargeLineItem = ChargeLineItem()

        override fun newArray(size: Int): Array<ChargeLineItem?> = arrayOfNulls(size)
    }
}
