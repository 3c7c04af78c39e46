/*
 * Wraps the top-level list of taxonomy items from JSON and parcels it as a presence int, a count
 * and the items inline. Reading mirrors this layout: a 0 yields a null list, and otherwise the
 * count, read once, bounds the loop that rebuilds each item through TaxonomyItemResponseSchema's
 * creator.
 */
package com.sdk.universal.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxonomyResponseSchema(
    @SerializedName("items")
    private var items: ArrayList<TaxonomyItemResponseSchema>? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val items = this.items
        // The presence int is written in both cases, but the count and the items only when the
        // list is non-null. A null list therefore costs one int and an empty list costs two.
        dest.writeInt(if (items == null) 0 else 1)
        items?.let { itms ->
            dest.writeInt(itms.size)
            itms.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    class TaxonomyResponseSchemaCreator: Parcelable.Creator<TaxonomyResponseSchema> {
        override fun createFromParcel(parcel: Parcel): TaxonomyResponseSchema {
            return TaxonomyResponseSchema(
                if (parcel.readInt() == 0) null else {
                    arrayListOf<TaxonomyItemResponseSchema>().apply {
                        for (i in 0 until parcel.readInt()) {
                            this.add(TaxonomyItemResponseSchema.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TaxonomyResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyResponseSchema> = TaxonomyResponseSchemaCreator()
    }
}
