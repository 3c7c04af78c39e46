/*
 * Wraps an optional list of ClickStatsItem entries from the "click_stats" key. In a Parcel it is
 * stored as a presence flag and an item count, followed by each item written inline through its
 * own writeToParcel. CREATOR reverses that layout and hands each entry to ClickStatsItem.CREATOR,
 * so both sides must keep the same field order.
 */
package com.sdk.platform.share

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ClickStatsResult (
    @SerializedName("click_stats") var clickStats: ArrayList<ClickStatsItem>? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the size and each item
        val clickStats = clickStats
        if (clickStats == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(clickStats.size)
        for (item in clickStats) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClickStatsResult> {
        override fun createFromParcel(parcel: Parcel): ClickStatsResult {
            val list: ArrayList<ClickStatsItem>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // Reads exactly size items, so a list of size 2 reads two entries back; a written
                // count of 0 restores an empty list rather than null.
                while (i != size) {
                    list.add(ClickStatsItem.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return ClickStatsResult(list)
        }

        override fun newArray(size: Int): Array<ClickStatsResult?> {
            return arrayOfNulls(size)
        }
    }
}
