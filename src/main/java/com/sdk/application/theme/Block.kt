package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Block : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Block

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Block> {
        override fun createFromParcel(parcel: Parcel): Block = Block()

        override fun newArray(size: Int): Array<Block?> = arrayOfNulls(size)
    }
}
