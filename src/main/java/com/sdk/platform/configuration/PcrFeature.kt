package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PcrFeature : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PcrFeature

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PcrFeature> {
        override fun createFromParcel(parcel: Parcel): PcrFeature = PcrFeature()

        override fun newArray(size: Int): Array<PcrFeature?> = arrayOfNulls(size)
    }
}
