/*
 * Holds a type and value string pair from JSON and parcels it as two nullable strings, written and
 * read in that order.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemSchema(
    @field:SerializedName("type") private var type: String? = null,
    @field:SerializedName("value") private var value: String? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeString handles null, so no presence flag is needed and the reader takes exactly two
     * strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    override fun toString(): String {
        return "ItemSchema(type=$type, value=$value)"
    }

    companion object CREATOR : Parcelable.Creator<ItemSchema> {
        override fun createFromParcel(parcel: Parcel): ItemSchema = ItemSchema(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ItemSchema?> = arrayOfNulls(size)
    }
}
