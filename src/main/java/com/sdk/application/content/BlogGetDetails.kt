/*
 * Holds one result of blog entries together with a Page and the BlogFilters that apply, mapped
 * from JSON by Gson. When parcelled, each part is written in a fixed order: items, then page, then
 * filters. The nested objects write their own payloads, and createFromParcel rebuilds them in the
 * same sequence through their CREATORs.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class BlogGetDetails(
    @SerializedName("items") var items: ArrayList<BlogSchema>? = null,
    @SerializedName("page") var page: Page? = null,
    @SerializedName("filters") var filters: BlogFilters? = null
) :
    Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied into a local because a mutable var cannot be smart-cast after the
        // null check.
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many BlogSchema payloads
            // to read. For example, two items write 1, then 2, then both payloads.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        val page = this.page
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            page.writeToParcel(parcel, flags)
        }
        val filters = this.filters
        if (filters == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        filters.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlogGetDetails> {
        override fun createFromParcel(parcel: Parcel): BlogGetDetails {
            val items: ArrayList<BlogSchema>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                items = ArrayList(size)
                var i = 0
                // The loop reads exactly the written count. A wrong count would shift every later
                // read, including the page and filters flags.
                while (i != size) {
                    items.add(BlogSchema.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // The flags are read in the same order they were written. This line tests == 0 and the
            // next tests != 0, which decide the same thing.
            val page = if (parcel.readInt() == 0) null else Page.CREATOR.createFromParcel(parcel)
            val filters = if (parcel.readInt() != 0) BlogFilters.CREATOR.createFromParcel(parcel) else null
            return BlogGetDetails(
                items = items,
                page = page,
                filters = filters
            )
        }

        override fun newArray(size: Int): Array<BlogGetDetails?> {
            return arrayOfNulls(size)
        }

    }
}
