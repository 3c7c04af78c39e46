/*
 * Describes one taxonomy item parsed from JSON and flattens it into a Parcel in declaration order.
 * Each nullable number or list is preceded by a 0/1 presence int, while strings are written
 * directly. Each attribute is written inline by its own writeToParcel, so the creator below must
 * consume values in exactly this sequence.
 */
package com.sdk.universal.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxonomyItemResponseSchema(
    @SerializedName("uid")
    private var uid: Double? = null,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("slug")
    private var slug: String? = null,
    @SerializedName("level")
    private var level: Int? = null,
    @SerializedName("attributes")
    private var attributes: ArrayList<TaxonomyItemAttributesResponseSchema>? = null,
    @SerializedName("product_template_slug")
    private var productTemplateSlug: String? = null,
    @SerializedName("product_template_name")
    private var productTemplateName: String? = null,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val uid = this.uid
        if (uid == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(uid)
        }

        dest.writeString(name)
        dest.writeString(slug)

        val level = this.level
        if (level == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(level)
        }

        // A list is written as 1, then its size, then each element back to back; for example, two
        // attributes give 1, 2, and then both records. A null list writes only 0, while an empty
        // list writes 1 then 0, so the two cases stay distinct.
        attributes?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)

            list.forEach { attr -> attr.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        dest.writeString(productTemplateSlug)
        dest.writeString(productTemplateName)
    }

    class TaxonomyItemResponseSchemaCreator: Parcelable.Creator<TaxonomyItemResponseSchema> {
        override fun createFromParcel(parcel: Parcel): TaxonomyItemResponseSchema {
            return TaxonomyItemResponseSchema(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null
                else { arrayListOf<TaxonomyItemAttributesResponseSchema>().apply { for (i in 0 until parcel.readInt()) {
                    // The range bound readInt is evaluated once, before any element is read. It
                    // consumes the size written by writeToParcel, and the loop then reads that
                    // many attribute records.
                    this.add(TaxonomyItemAttributesResponseSchema.CREATOR.createFromParcel(parcel)) }}},
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TaxonomyItemResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyItemResponseSchema> = TaxonomyItemResponseSchemaCreator()
    }
}
