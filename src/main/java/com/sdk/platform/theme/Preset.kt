/*
 * Holds a list of pages that Gson fills from the "pages" JSON key and that can be passed through
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must mirror each other. Both use a
 * presence flag, then a count, then each Page in turn, and each element is handled by Page's own
 * parcel code.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class Preset(
    @field:SerializedName("pages")
    var pages: ArrayList<Page>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null list. An empty list instead writes 1 then 0, so it reads back as
        // an empty list, not null.
        if (pages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pages!!.size)
            for (page in pages!!) {
                page.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Preset> = object : Creator<Preset> {
            override fun createFromParcel(source: Parcel): Preset {
                var pages: ArrayList<Page>? = null
                if (source.readInt() != 0) {
                    val pagesSize = source.readInt()
                    pages = ArrayList(pagesSize)
                    for (i in 0 until pagesSize) {
                        pages.add(Page.CREATOR.createFromParcel(source))
                    }
                }
                return Preset(pages)
            }

            override fun newArray(size: Int): Array<Preset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
