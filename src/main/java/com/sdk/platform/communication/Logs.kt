/*
 * Holds a page of Log entries together with its Page details; Gson fills it from the JSON keys
 * "items" and "page", and it can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must use the same order: items first, then page. Each
 * of these is preceded by an int flag, where 0 means null. Log and Page write and read their own
 * bytes through their own writeToParcel and CREATOR.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class Logs(

    @SerializedName("items")
    var items: ArrayList<Log>? = null,

    @SerializedName("page")
    var page: Page? = null

): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            // With a nonzero flag, the next int is the element count. For example, flag 1 and size
            // 3 reads three Log records in a row.
            val size = parcel.readInt()
            ArrayList<Log>(size).apply {
                repeat(size) {
                    add(Log.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            Page.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        items.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The size is written before the elements so the reader knows how many Log records
                // follow. An empty list writes 1 then 0 and reads back as an empty list, not null.
                dest.writeInt(it.size)
                it.forEach { data ->
                    data.writeToParcel(dest,flags)
                }
            }
        }

        page.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest,flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Logs> {
        override fun createFromParcel(parcel: Parcel): Logs {
            return Logs(parcel)
        }

        override fun newArray(size: Int): Array<Logs?> {
            return arrayOfNulls(size)
        }
    }
}
