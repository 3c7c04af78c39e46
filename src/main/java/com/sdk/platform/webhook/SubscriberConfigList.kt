/*
 * Carries a page of subscriber entries along with its paging info. Gson maps both fields to JSON,
 * and the class copies them into and out of an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on one layout: a 0/1 presence int, then the list, then a
 * second presence int, then the page.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class SubscriberConfigList(

    @SerializedName("items") var items: ArrayList<SubscriberDetails>? = null,

    @SerializedName("page") var page: Page? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0 or 1 flag keeps null apart from an empty list: null writes only 0, while an empty
        // list writes 1 and then a size of 0.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            for (i in items!!) {
                i.writeToParcel(dest, flags)
            }
        }


        if (page == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            page!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubscriberConfigList> {
        override fun createFromParcel(parcel: Parcel): SubscriberConfigList {
            val items = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<SubscriberDetails>(size).apply {
                    repeat(size) {
                        add(SubscriberDetails.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val page = if (parcel.readInt() != 0) Page.CREATOR.createFromParcel(parcel) else null
            return SubscriberConfigList(items, page)
        }

        override fun newArray(size: Int): Array<SubscriberConfigList?> {
            return arrayOfNulls(size)
        }
    }

}
