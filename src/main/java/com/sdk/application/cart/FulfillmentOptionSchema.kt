package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class FulfillmentOptionSchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is FulfillmentOptionSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<FulfillmentOptionSchema> {
        override fun createFromParcel(parcel: Parcel): FulfillmentOptionSchema = FulfillmentOptionSchema()

        override fun newArray(size: Int): Array<FulfillmentOptionSchema?> = arrayOfNulls(size)
    }
}
