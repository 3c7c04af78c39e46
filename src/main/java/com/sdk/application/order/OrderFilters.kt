/*
 * Makes the order filter, a nullable list of OrderStatuses entries, mappable to JSON through Gson
 * and passable through an Android Parcel. writeToParcel lays out the fields, and
 * CREATOR.createFromParcel reads them back in the same order.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderFilters(
    @SerializedName("statuses")
    var statuses: ArrayList<OrderStatuses>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A leading 0/1 flag marks a null list
            val list = statuses
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count lets the reader presize the list and loop. An empty list writes 1 then
                // 0 and reads back as an empty list, not null.
                writeInt(list.size)
                for (status in list) {
                    status.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderFilters> {
        override fun createFromParcel(parcel: Parcel): OrderFilters {
            val statuses = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OrderStatuses>(size)
                // Each element is read by OrderStatuses.CREATOR in the order writeToParcel wrote
                // it, so both sides must stay in step.
                repeat(size) {
                    list.add(OrderStatuses.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return OrderFilters(
                statuses
            )
        }

        override fun newArray(size: Int): Array<OrderFilters?> {
            return arrayOfNulls(size)
        }
    }
}
