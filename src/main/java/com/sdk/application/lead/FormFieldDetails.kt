package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class FormFieldDetails : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is FormFieldDetails

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<FormFieldDetails> {
        override fun createFromParcel(parcel: Parcel): FormFieldDetails = FormFieldDetails()

        override fun newArray(size: Int): Array<FormFieldDetails?> = arrayOfNulls(size)
    }
}
