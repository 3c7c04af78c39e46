package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class PlatformShipmentsSchema : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is PlatformShipmentsSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<PlatformShipmentsSchema> {
        override fun createFromParcel(parcel: Parcel): PlatformShipmentsSchema = PlatformShipmentsSchema()

        override fun newArray(size: Int): Array<PlatformShipmentsSchema?> = arrayOfNulls(size)
    }
}
