package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ImagePickerProp : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ImagePickerProp

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ImagePickerProp> {
        override fun createFromParcel(parcel: Parcel): ImagePickerProp = ImagePickerProp()

        override fun newArray(size: Int): Array<ImagePickerProp?> = arrayOfNulls(size)
    }
}
