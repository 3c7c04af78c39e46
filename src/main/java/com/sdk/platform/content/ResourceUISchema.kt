package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class ResourceUISchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is ResourceUISchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<ResourceUISchema> {
        override fun createFromParcel(parcel: Parcel): ResourceUISchema = ResourceUISchema()

        override fun newArray(size: Int): Array<ResourceUISchema?> = arrayOfNulls(size)
    }
}
