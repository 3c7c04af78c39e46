package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class HistoryObject : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is HistoryObject

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<HistoryObject> {
        override fun createFromParcel(parcel: Parcel): HistoryObject = HistoryObject()

        override fun newArray(size: Int): Array<HistoryObject?> = arrayOfNulls(size)
    }
}
