package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SetSize : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SetSize

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SetSize> {
        override fun createFromParcel(parcel: Parcel): SetSize = SetSize()

        override fun newArray(size: Int): Array<SetSize?> = arrayOfNulls(size)
    }
}
