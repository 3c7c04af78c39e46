package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ThirdLevelChild : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ThirdLevelChild

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ThirdLevelChild> {
        override fun createFromParcel(parcel: Parcel): ThirdLevelChild = ThirdLevelChild()

        override fun newArray(size: Int): Array<ThirdLevelChild?> = arrayOfNulls(size)
    }
}
