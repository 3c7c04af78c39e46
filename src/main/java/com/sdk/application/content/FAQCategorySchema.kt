package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class FAQCategorySchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is FAQCategorySchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<FAQCategorySchema> {
        override fun createFromParcel(parcel: Parcel): FAQCategorySchema = FAQCategorySchema()

        override fun newArray(size: Int): Array<FAQCategorySchema?> = arrayOfNulls(size)
    }
}
