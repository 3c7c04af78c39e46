package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PaletteConfig : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PaletteConfig

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PaletteConfig> {
        override fun createFromParcel(parcel: Parcel): PaletteConfig = PaletteConfig()

        override fun newArray(size: Int): Array<PaletteConfig?> = arrayOfNulls(size)
    }
}
