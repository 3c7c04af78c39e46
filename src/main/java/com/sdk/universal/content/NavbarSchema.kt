/*
 * Holds a navigation bar record that Gson fills from JSON keys such as "_id" and "items", and
 * sends it between Android components as a Parcel. writeToParcel writes the id first. Each
 * nullable field follows behind an int presence flag of 1 or 0. NavbarSchemaCreator reads that
 * same sequence back by position, so the two sides must change together. Nested items and the
 * modifier go through their own writeToParcel and CREATOR.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavbarSchema(
    @SerializedName("_id") private var id : String? = null,
    @SerializedName("items") private var items : ArrayList<NavItemSchema>? = null,
    @SerializedName("__v") private var v : Double? = null,
    @SerializedName("modified_by") private var modifiedBy : CreatedBySchema? = null
) : Parcelable {
    override fun toString(): String {
        return "NavbarSchema(id=$id, items=$items, v=$v, modifiedBy=$modifiedBy)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // presence flag, then the list size and each item
            items.let { items ->
                if (items == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(items.size)
                    items.forEach { item: NavItemSchema ->
                        item.writeToParcel(dest, flags)
                    }
                }
            }
            v.let { v ->
                if (v == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(v)
                }
            }
            modifiedBy.let { modifiedBy ->
                if (modifiedBy == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    modifiedBy.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavbarSchema> = NavbarSchemaCreator()
    }

    class NavbarSchemaCreator : Parcelable.Creator<NavbarSchema> {
        override fun createFromParcel(parcel: Parcel): NavbarSchema {
            // The reads here follow the write order above: id, then the items flag with its count
            // and items, then the v flag and its double, then the modifiedBy flag and its object.
            return NavbarSchema(
                parcel.readString(),
                parcel.readInt().let { hasItems -> if (hasItems != 0) parcel.readInt().let { count -> ArrayList<NavItemSchema>(count).apply { repeat(count) { add(NavItemSchema.CREATOR.createFromParcel(parcel)) } } } else null },
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) CreatedBySchema.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<NavbarSchema?> {
            return arrayOfNulls(size)
        }
    }
}
