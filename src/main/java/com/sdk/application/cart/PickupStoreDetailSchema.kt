package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PickupStoreDetailSchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PickupStoreDetailSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PickupStoreDetailSchema> {
        override fun createFromParcel(parcel: Parcel): PickupStoreDetailSchema = PickupStoreDetailSchema()

        override fun newArray(size: Int): Array<PickupStoreDetailSchema?> = arrayOfNulls(size)
    }
}
