/*
 * Holds page counts and has-next/has-previous flags filled from JSON by Gson, and parcels them for
 * Android. Every field is nullable, so writeToParcel writes each one as a flag int, plus a value
 * int when it is present, in declaration order. CREATOR reads them back in that order, so both
 * sides must change together whenever a field is added or moved.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageCoupon(
    @SerializedName("total_item_count")
    var totalItemCount: Int? = null,

    @SerializedName("has_next")
    var hasNext: Boolean? = null,

    @SerializedName("total")
    var total: Int? = null,

    @SerializedName("current")
    var current: Int? = null,

    @SerializedName("has_previous")
    var hasPrevious: Boolean? = null
) : Parcelable {

    // Each nullable value is written as a presence flag (0/1) followed by the value itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            totalItemCount?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // Booleans go out as 1 or 0 after the flag, so hasNext = false writes 1, 0 and a null
            // writes only 0.
            hasNext?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            total?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            current?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            hasPrevious?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageCoupon> = object : Parcelable.Creator<PageCoupon> {
            // Each flag read decides whether a value read follows. For example, a null total and
            // current = 3 are written as 0, 1, 3 and read back as null and then 3. Any nonzero
            // boolean value comes back true.
            override fun createFromParcel(parcel: Parcel): PageCoupon =
                PageCoupon(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                )

            override fun newArray(size: Int): Array<PageCoupon?> =
                arrayOfNulls(size)
        }
    }
}
