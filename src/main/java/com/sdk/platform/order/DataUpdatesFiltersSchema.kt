package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class DataUpdatesFiltersSchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is DataUpdatesFiltersSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<DataUpdatesFiltersSchema> {
        override fun createFromParcel(parcel: Parcel): DataUpdatesFiltersSchema = DataUpdatesFiltersSchema()

        override fun newArray(size: Int): Array<DataUpdatesFiltersSchema?> = arrayOfNulls(size)
    }
}
