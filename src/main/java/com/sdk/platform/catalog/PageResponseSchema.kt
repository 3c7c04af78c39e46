/*
 * Carries five nullable fields, three Ints and two Booleans, that Gson maps to the annotated JSON
 * keys and that can be passed through an Android Parcel. Every field uses the same encoding: a
 * presence flag int, then a value int only when the field is non-null. The read order must match
 * the write order: current, hasNext, hasPrevious, itemTotal, size. Adding a field means inserting
 * it at the same position in both the constructor and writeToParcel.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageResponseSchema(
    @SerializedName("current") var current : Int? = null,
    @SerializedName("has_next") var hasNext : Boolean? = null,
    @SerializedName("has_previous") var hasPrevious : Boolean? = null,
    @SerializedName("item_total") var itemTotal : Int? = null,
    @SerializedName("size") var size : Int? = null
) : Parcelable {
    /**
     * Reads five flag/value pairs in order. A flag of 0 yields null and consumes no value, and the
     * Booleans treat any nonzero value int as true.
     */
    constructor(parcel: Parcel) : this(
         when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    },
     when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt() != 0
    },
     when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt() != 0
    },
     when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    },
     when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    }) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, current = 3 and hasNext = true with the other fields null writes the ints
        // 1, 3, 1, 1, 0, 0, 0, seven in all.
        when (current) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(current!!)
            }
        }
        when (hasNext) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (hasNext!!) 1 else 0)
            }
        }
        when (hasPrevious) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (hasPrevious!!) 1 else 0)
            }
        }
        when (itemTotal) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(itemTotal!!)
            }
        }
        when (size) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(size!!)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageResponseSchema> {
        override fun createFromParcel(parcel: Parcel): PageResponseSchema {
            return PageResponseSchema(parcel)
        }

        /**
         * The returned array is filled with nulls, which the framework fills in afterwards.
         */
        override fun newArray(size: Int): Array<PageResponseSchema?> {
            return arrayOfNulls(size)
        }
    }
}
