package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class EntitiesDataUpdates : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is EntitiesDataUpdates

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<EntitiesDataUpdates> {
        override fun createFromParcel(parcel: Parcel): EntitiesDataUpdates = EntitiesDataUpdates()

        override fun newArray(size: Int): Array<EntitiesDataUpdates?> = arrayOfNulls(size)
    }
}
