/*
 * Carries a list of navigation items together with paging info and parcels them. writeToParcel
 * writes an items flag, the count and each item's own parcel data, then a page flag and the Page
 * data. Creator reverses this in the same order, delegating to NavigationSchema.CREATOR and
 * Page.CREATOR.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class NavigationGetDetails(
    @field:SerializedName("items") var items: ArrayList<NavigationSchema>? = null,
    @field:SerializedName("page") var page: Page? = null
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag; the list also carries its size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val items = this.items
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items, so two items write 1, 2, item0, item1; an empty
            // list writes 1, 0 and reads back as an empty list, not null.
            dest.writeInt(items.size)
            val size = items.size
            var i = 0
            while (i < size) {
                // Items carry no per-item flag, which relies on the list's element type being
                // non-null.
                val item = items[i]
                i++
                item.writeToParcel(dest, flags)
            }
        }
        val page = this.page
        if (page == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        page.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavigationGetDetails> {
        override fun createFromParcel(parcel: Parcel): NavigationGetDetails {
            val items: ArrayList<NavigationSchema>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                // The count read from the parcel is used as the initial capacity and the loop
                // bound.
                val list = ArrayList<NavigationSchema>(size)
                for (i in 0 until size) {
                    list.add(NavigationSchema.CREATOR.createFromParcel(parcel))
                }
                items = list
            }
            // This flag is the last value in the parcel, matching the page write above.
            val page = if (parcel.readInt() != 0) Page.CREATOR.createFromParcel(parcel) else null
            return NavigationGetDetails(items, page)
        }

        override fun newArray(size: Int): Array<NavigationGetDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationGetDetails> = Creator()
    }
}
