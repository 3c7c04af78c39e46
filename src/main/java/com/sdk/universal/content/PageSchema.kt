/*
 * Describes one page of a paged result, with its type, current, size, item_total and has_next,
 * which Gson fills from those JSON keys before the record is sent across a Parcel. writeToParcel
 * writes the type string, then each nullable number or flag as an int marker of 0 or 1 followed by
 * the value. PageSchemaCreator reads that exact sequence back by position.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageSchema (
    @SerializedName("type") private var type : String? = null,
    @SerializedName("current") private var current : Double? = null,
    @SerializedName("size") private var size : Double? = null,
    @SerializedName("item_total") private var itemTotal : Double? = null,
    @SerializedName("has_next") private var hasNext : Boolean? = null
) : Parcelable {

    override fun toString(): String {
        return "PageSchema(type=$type, current=$current, size=$size, itemTotal=$itemTotal, hasNext=$hasNext)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            // Nulls are marked explicitly because writeDouble has no null form. For example,
            // current = 2.0 writes 1 then 2.0, while a null current writes only 0.
            current.let { current ->
                if (current == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(current)
                }
            }
            size.let { size ->
                if (size == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(size)
                }
            }
            itemTotal.let { itemTotal ->
                if (itemTotal == null) writeInt(0)
                else {
                    writeInt(1)
                    writeDouble(itemTotal)
                }
            }
            // hasNext is stored as a second int, 1 or 0, after its presence marker.
            hasNext.let { hasNext ->
                if (hasNext == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (hasNext) 1 else 0)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageSchema> = PageSchemaCreator()
    }

    class PageSchemaCreator : Parcelable.Creator<PageSchema> {
        override fun createFromParcel(parcel: Parcel): PageSchema {
            // Kotlin evaluates the arguments in order, so the three double reads land in current,
            // size and itemTotal exactly as they were written.
            return PageSchema(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<PageSchema?> {
            return arrayOfNulls(size)
        }
    }
}
