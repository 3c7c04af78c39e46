package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class CategorySchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is CategorySchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<CategorySchema> {
        override fun createFromParcel(parcel: Parcel): CategorySchema = CategorySchema()

        override fun newArray(size: Int): Array<CategorySchema?> = arrayOfNulls(size)
    }
}
