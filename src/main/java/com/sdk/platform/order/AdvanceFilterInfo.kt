package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class AdvanceFilterInfo : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is AdvanceFilterInfo

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<AdvanceFilterInfo> {
        override fun createFromParcel(parcel: Parcel): AdvanceFilterInfo = AdvanceFilterInfo()

        override fun newArray(size: Int): Array<AdvanceFilterInfo?> = arrayOfNulls(size)
    }
}
