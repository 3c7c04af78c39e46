package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Android : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Android

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Android> {
        override fun createFromParcel(parcel: Parcel): Android = Android()

        override fun newArray(size: Int): Array<Android?> = arrayOfNulls(size)
    }
}
