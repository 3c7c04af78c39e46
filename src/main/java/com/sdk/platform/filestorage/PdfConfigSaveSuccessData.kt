package com.sdk.platform.filestorage

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PdfConfigSaveSuccessData : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PdfConfigSaveSuccessData

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PdfConfigSaveSuccessData> {
        override fun createFromParcel(parcel: Parcel): PdfConfigSaveSuccessData = PdfConfigSaveSuccessData()

        override fun newArray(size: Int): Array<PdfConfigSaveSuccessData?> = arrayOfNulls(size)
    }
}
