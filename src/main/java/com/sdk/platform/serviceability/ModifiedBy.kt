package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ModifiedBy : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ModifiedBy

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ModifiedBy> {
        override fun createFromParcel(parcel: Parcel): ModifiedBy = ModifiedBy()

        override fun newArray(size: Int): Array<ModifiedBy?> = arrayOfNulls(size)
    }
}
