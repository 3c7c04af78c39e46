package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Ios : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Ios

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Ios> {
        override fun createFromParcel(parcel: Parcel): Ios = Ios()

        override fun newArray(size: Int): Array<Ios?> = arrayOfNulls(size)
    }
}
