/*
 * Carries one page's metadata for a paged listing: type, current page, page size, total items, and
 * whether earlier or later pages exist. Gson reads it from JSON, and it travels through Android
 * Parcels. writeToParcel and the private constructor must keep the same field order and the same
 * null-flag layout. If they don't, every field after the first mismatch is read from the wrong
 * position.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RMAPageInfo (

    @SerializedName("type")
    var type : kotlin.String? = null,
    @SerializedName("current")
    var current : kotlin.Int? = null,
    @SerializedName("size")
    var size : kotlin.Int? = null,
    @SerializedName("item_total")
    var itemTotal : kotlin.Int? = null,
    @SerializedName("has_previous")
    var hasPrevious : kotlin.Boolean? = null,
    @SerializedName("has_next")
    var hasNext : kotlin.Boolean? = null

) : Parcelable{
    /**
     * Each nullable number or flag is read as a presence int. A 0 means null and nothing more
     * follows, otherwise a second int holds the value, and for the booleans any nonzero value
     * means true.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        current = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        size = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        itemTotal = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        hasPrevious = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        hasNext = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    companion object CREATOR : Parcelable.Creator<RMAPageInfo> {
        override fun createFromParcel(parcel: Parcel): RMAPageInfo {
            return RMAPageInfo(parcel)
        }

        override fun newArray(size: Int): Array<RMAPageInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(current.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it
            }
        })
        dest.writeInt(size.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it
            }
        })
        dest.writeInt(itemTotal.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                it
            }
        })
        // Booleans are stored as ints after the presence flag, so false writes 1, 0 and null
        // writes only 0, which keeps false distinct from null.
        dest.writeInt(hasPrevious.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                if (it) 1 else 0
            }
        })
        dest.writeInt(hasNext.let {
            if (it == null) 0 else {
                dest.writeInt(1)
                if (it) 1 else 0
            }
        })
    }

}
