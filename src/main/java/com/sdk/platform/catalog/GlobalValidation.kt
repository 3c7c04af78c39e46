package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class GlobalValidation : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is GlobalValidation

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<GlobalValidation> {
        override fun createFromParcel(parcel: Parcel): GlobalValidation = GlobalValidation()

        override fun newArray(size: Int): Array<GlobalValidation?> = arrayOfNulls(size)
    }
}
