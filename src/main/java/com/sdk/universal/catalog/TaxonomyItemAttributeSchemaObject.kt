/*
 * Holds one attribute's type and mandatory flag, which Gson fills from the JSON keys named in the
 * annotations, and carries them through an Android Parcel. The parcel holds no field names, so
 * writeToParcel and the creator must write and read the same fields in the same order.
 */
package com.sdk.universal.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaxonomyItemAttributeSchemaObject(
    @SerializedName("type")
    private var type: String? = null,
    @SerializedName("mandatory")
    private var mandatory: Boolean? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        val mandatory = this.mandatory
        // A nullable Boolean is written as a presence int followed by a value int: null gives only
        // 0, true gives 1 then 1, and false gives 1 then 0.
        if (mandatory == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (mandatory) 1 else 0)
        }
    }

    class TaxonomyItemAttributeSchemaObjectCreator: Parcelable.Creator<TaxonomyItemAttributeSchemaObject> {
        override fun createFromParcel(parcel: Parcel): TaxonomyItemAttributeSchemaObject {
            // The type string is read first. The second readInt runs only when the presence int is
            // nonzero, which matches the writer.
            return TaxonomyItemAttributeSchemaObject(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaxonomyItemAttributeSchemaObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyItemAttributeSchemaObject> = TaxonomyItemAttributeSchemaObjectCreator()
    }
}
