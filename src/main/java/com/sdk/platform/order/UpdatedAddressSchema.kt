package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
@Parcelize
class UpdatedAddressSchema : Parcelable {
    override fun equals(other: Any?): Boolean = other is UpdatedAddressSchema

    override fun hashCode(): Int = javaClass.hashCode()

    companion object : Parceler<UpdatedAddressSchema> {
        override fun UpdatedAddressSchema.write(parcel: Parcel, flags: Int) {}

        override fun create(parcel: Parcel): UpdatedAddressSchema = UpdatedAddressSchema()
    }
}
