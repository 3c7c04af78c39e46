/*
 * Holds nine nullable fields that Gson maps to and from the JSON keys in their annotations, and
 * that Android can carry between components as a Parcel. The secondary constructor reads values
 * back in exactly the order writeToParcel writes them. Nullable Boolean and Int fields are stored
 * as a presence flag int followed by the value, while strings go straight through writeString.
 * Changing the field order or the encoding in one method but not the other shifts and corrupts
 * every field read after it.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Page1(
    @SerializedName("ca") var ca : Boolean? = null,
    @SerializedName("department") var department : String? = null,
    @SerializedName("page_no") var pageNo : Int? = null,
    @SerializedName("page_size") var pageSize : Int? = null,
    @SerializedName("q") var q : String? = null,
    @SerializedName("sort") var sort : String? = null,
    @SerializedName("sort_on") var sortOn : String? = null,
    @SerializedName("type") var type : String? = null,
    @SerializedName("variant") var variant : String? = null
) : Parcelable {
    /**
     * A flag of 0 gives null and reads no value int. Any other flag is followed by a value int,
     * and for ca any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
         when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt() != 0
    },
    parcel.readString(),
     when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    },
     when(parcel.readInt()) {
        0 -> null
        else -> parcel.readInt()
    },
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, ca = false writes 1 then 0, and ca = null writes only 0, so the reader must
        // not expect a second int.
        when (ca) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (ca!!) 1 else 0)
            }
        }
        dest.writeString(department)
        when (pageNo) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(pageNo!!)
            }
        }
        when (pageSize) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(pageSize!!)
            }
        }
        dest.writeString(q)
        dest.writeString(sort)
        dest.writeString(sortOn)
        dest.writeString(type)
        dest.writeString(variant)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances and to size arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<Page1> {
        override fun createFromParcel(parcel: Parcel): Page1 {
            return Page1(parcel)
        }

        override fun newArray(size: Int): Array<Page1?> {
            return arrayOfNulls(size)
        }
    }
}
