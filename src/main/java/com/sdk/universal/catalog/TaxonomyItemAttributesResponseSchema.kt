/*
 * Holds an attribute's id, name, slug and nested schema from JSON, and parcels them as three
 * strings followed by the optional schema. The nested schema is written inline through its own
 * writeToParcel with no class name, so the reader must call that type's CREATOR directly instead
 * of a generic readParcelable.
 */
package com.sdk.universal.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxonomyItemAttributesResponseSchema(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("slug")
    private var slug: String? = null,
    @SerializedName("schema")
    private var schema: TaxonomyItemAttributeSchemaObject? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(slug)
        val schema = this.schema
        // The 0/1 presence int lets a null schema round-trip. After a 1, the nested fields follow
        // at once in TaxonomyItemAttributeSchemaObject's own order.
        if (schema == null) dest.writeInt(0) else {
            dest.writeInt(1)
            schema.writeToParcel(dest, flags)
        }
    }

    class TaxonomyItemAttributesResponseSchemaCreator: Parcelable.Creator<TaxonomyItemAttributesResponseSchema> {
        override fun createFromParcel(parcel: Parcel): TaxonomyItemAttributesResponseSchema {
            return TaxonomyItemAttributesResponseSchema(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TaxonomyItemAttributeSchemaObject.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TaxonomyItemAttributesResponseSchema?>
        { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyItemAttributesResponseSchema> = TaxonomyItemAttributesResponseSchemaCreator()
    }
}
