package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CommonFeature : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CommonFeature

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CommonFeature> {
        override fun createFromParcel(parcel: Parcel): CommonFeature = CommonFeature()

        override fun newArray(size: Int): Array<CommonFeature?> = arrayOfNulls(size)
    }
}
