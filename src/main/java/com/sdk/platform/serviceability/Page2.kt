/*
 * Holds a smaller set of paging fields from JSON, filled by Gson through the annotated keys, and
 * writes them to a Parcel with the same flag-then-value layout as Page. writeToParcel writes the
 * fields in the order size, itemTotal, type, current, hasNext. createFromParcel must read them
 * back in that order, or every later value shifts.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Page2(

    @SerializedName("size")
    var size: Int? = null,

    @SerializedName("item_total")
    var itemTotal: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("current")
    var current: Int? = null,

    @SerializedName("has_next")
    var hasNext: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size?.let { 1 } ?: 0)
        size?.let { dest.writeInt(it) }
        dest.writeInt(itemTotal?.let { 1 } ?: 0)
        itemTotal?.let { dest.writeInt(it) }
        dest.writeString(type)
        dest.writeInt(current?.let { 1 } ?: 0)
        current?.let { dest.writeInt(it) }
        dest.writeInt(hasNext?.let { 1 } ?: 0)
        // When set, hasNext takes two ints, flag 1 and then 1 or 0, so true becomes 1,1, false
        // becomes 1,0, and null is a lone 0.
        hasNext?.let { dest.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Page2> {
        override fun createFromParcel(parcel: Parcel): Page2 {
            // Each nullable value is preceded by a presence flag
            return Page2(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Page2?> {
            return arrayOfNulls(size)
        }
    }
}
