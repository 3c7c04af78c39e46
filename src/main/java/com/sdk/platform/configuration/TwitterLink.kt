package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class TwitterLink : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is TwitterLink

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<TwitterLink> {
        override fun createFromParcel(parcel: Parcel): TwitterLink = TwitterLink()

        override fun newArray(size: Int): Array<TwitterLink?> = arrayOfNulls(size)
    }
}
