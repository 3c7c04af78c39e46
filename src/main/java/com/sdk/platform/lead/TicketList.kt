/*
 * Holds tickets, filters and page data, mapped from JSON by Gson and passed between Android
 * components as a Parcel. The writer and the reader must mirror each other: items, filters, then
 * page, each behind an int flag of 0 for null or 1 for present, with items adding its size before
 * the tickets. A field added or moved on one side only shifts every later read.
 */
package com.sdk.platform.lead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class TicketList(
    @SerializedName("items")
    var items: ArrayList<Ticket>? = null,
    @SerializedName("filters")
    var filters: Filter? = null,
    @SerializedName("page")
    var page: Page? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<TicketList> {
        override fun createFromParcel(parcel: Parcel): TicketList {
            // Each nullable value is preceded by a presence flag (0 = null)
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                // The size read here sizes the list; for two tickets the parcel holds 1, 2, then
                // two ticket bodies.
                val size = parcel.readInt()
                val list = ArrayList<Ticket>(size)
                var i = 0
                // A size of 0 gives an empty list, kept distinct from the null case above.
                while (i != size) {
                    list.add(Ticket.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
            val filters = if (parcel.readInt() == 0) null else Filter.CREATOR.createFromParcel(parcel)
            val page = if (parcel.readInt() != 0) Page.CREATOR.createFromParcel(parcel) else null
            return TicketList(items, filters, page)
        }

        override fun newArray(size: Int): Array<TicketList?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy allows a smart cast of the mutable property.
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        val filters = filters
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filters.writeToParcel(parcel, flags)
        }
        val page = page
        if (page == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        page.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
