package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ResourceBulkDetails : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ResourceBulkDetails

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ResourceBulkDetails> {
        override fun createFromParcel(parcel: Parcel): ResourceBulkDetails = ResourceBulkDetails()

        override fun newArray(size: Int): Array<ResourceBulkDetails?> = arrayOfNulls(size)
    }
}
