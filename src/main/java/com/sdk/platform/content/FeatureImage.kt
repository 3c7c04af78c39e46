package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class FeatureImage : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is FeatureImage

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<FeatureImage> {
        override fun createFromParcel(parcel: Parcel): FeatureImage = FeatureImage()

        override fun newArray(size: Int): Array<FeatureImage?> = arrayOfNulls(size)
    }
}
