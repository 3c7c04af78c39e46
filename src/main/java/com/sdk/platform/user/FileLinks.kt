package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class FileLinks : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is FileLinks

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<FileLinks> {
        override fun createFromParcel(parcel: Parcel): FileLinks = FileLinks()

        override fun newArray(size: Int): Array<FileLinks?> = arrayOfNulls(size)
    }
}
