package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PageResponseType : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PageResponseType

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PageResponseType> {
        override fun createFromParcel(parcel: Parcel): PageResponseType = PageResponseType()

        override fun newArray(size: Int): Array<PageResponseType?> = arrayOfNulls(size)
    }
}
