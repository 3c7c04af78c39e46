package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class BlogLink : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is BlogLink

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<BlogLink> {
        override fun createFromParcel(parcel: Parcel): BlogLink = BlogLink()

        override fun newArray(size: Int): Array<BlogLink?> = arrayOfNulls(size)
    }
}
