package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CompanyDetail : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CompanyDetail

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CompanyDetail> {
        override fun createFromParcel(parcel: Parcel): CompanyDetail = CompanyDetail()

        override fun newArray(size: Int): Array<CompanyDetail?> = arrayOfNulls(size)
    }
}
