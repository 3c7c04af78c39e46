/*
 * Holds paging details for a coupon list, mapped from JSON keys by Gson and passed between Android
 * components as a Parcelable. Every field is nullable, so the parcel constructor and writeToParcel
 * share one layout: for each field, in declaration order, a presence int of 1 or 0, followed by
 * the value only when it is 1.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Page data class.
 *
 */
data class PageCoupon (

    @SerializedName("has_next")
    var hasNext: Boolean? = null,

    @SerializedName("current")
    var current: Int? = null,

    @SerializedName("total")
    var total: Int? = null,

    @SerializedName("total_item_count")
    var totalItemCount: Int? = null,

    @SerializedName("has_previous")
    var hasPrevious: Boolean? = null

) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them. A flag of 0 yields null
     * without reading a value, so changing only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        hasNext = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        current = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        total = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        totalItemCount = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        hasPrevious = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {

            hasNext?.let {
                writeInt(1)
                // The boolean is sent as an int, 1 for true and 0 for false, and reading treats
                // any nonzero value as true.
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            current?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            total?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            totalItemCount?.let {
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

    companion object CREATOR : Parcelable.Creator<PageCoupon> {
        override fun createFromParcel(parcel: Parcel): PageCoupon {
            return PageCoupon(parcel)
        }

        override fun newArray(size: Int): Array<PageCoupon?> {
            return arrayOfNulls(size)
        }
    }

}
