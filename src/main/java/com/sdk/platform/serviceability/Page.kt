/*
 * Carries the paging details of a JSON list response, mapped by Gson through the annotated keys,
 * and flattens them into a Parcel for Android handoff. Nullable numbers and booleans go out as a
 * presence flag, followed by the value only when it is present. Strings rely on writeString and
 * readString to carry null themselves. createFromParcel reads in exactly the field order that
 * writeToParcel writes, so reordering or adding a field in one needs the same change in the other.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("item_total")
    var itemTotal: Int? = null,

    @SerializedName("next_id")
    var nextId: String? = null,

    @SerializedName("has_previous")
    var hasPrevious: Boolean? = null,

    @SerializedName("has_next")
    var hasNext: Boolean? = null,

    @SerializedName("current")
    var current: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("size")
    var size: Int? = null,

    @SerializedName("page_size")
    var pageSize: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: itemTotal = 42 writes 1 then 42, while itemTotal = null writes only 0, and the
        // reader then moves straight on to nextId.
        dest.writeInt(itemTotal?.let { 1 } ?: 0)
        itemTotal?.let { dest.writeInt(it) }
        dest.writeString(nextId)
        dest.writeInt(hasPrevious?.let { 1 } ?: 0)
        // A present boolean is stored as a second int, 1 for true and 0 for false, and is read
        // back as true for any non-zero value.
        hasPrevious?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(hasNext?.let { 1 } ?: 0)
        hasNext?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(current?.let { 1 } ?: 0)
        current?.let { dest.writeInt(it) }
        dest.writeString(type)
        dest.writeInt(size?.let { 1 } ?: 0)
        size?.let { dest.writeInt(it) }
        dest.writeInt(pageSize?.let { 1 } ?: 0)
        pageSize?.let { dest.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel): Page {
            // Each nullable value is preceded by a presence flag
            return Page(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }
}
