package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PinterestLink : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PinterestLink

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PinterestLink> {
        override fun createFromParcel(parcel: Parcel): PinterestLink = PinterestLink()

        override fun newArray(size: Int): Array<PinterestLink?> = arrayOfNulls(size)
    }
}
