/*
 * Carries the attribute master entries of a product attributes response, mapped from JSON by Gson
 * through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must mirror each other step for step, so that CREATOR
 * can rebuild an equal object.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Product attributes response schema
 */
data class ProductAttributesResponseSchema(
	@SerializedName("items") var items: ArrayList<AttributeMasterSchema>? = null,
) : Parcelable {

    // A leading 0 marks a null list; otherwise the size follows, then each item
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count follows the presence flag directly, so a count of 0 gives an empty list
            // rather than null.
            val size = parcel.readInt()
            val list = ArrayList<AttributeMasterSchema>(size)
            for (i in 0 until size) {
                list.add(AttributeMasterSchema.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val items = this.items
        if (items == null) {
            dest.writeInt(0)
            // A null list is written as a single 0, which matches the constructor's null branch.
            return
        }
        dest.writeInt(1)
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductAttributesResponseSchema> {
        override fun createFromParcel(parcel: Parcel): ProductAttributesResponseSchema {
            return ProductAttributesResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<ProductAttributesResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
