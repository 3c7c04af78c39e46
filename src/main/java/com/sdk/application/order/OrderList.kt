/*
 * Bundles a page of order results: page information, a list of OrderSchema items and the applied
 * OrderFilters, with Gson names for JSON and a Parcel encoding. writeToParcel writes page, items
 * and filters in that order, each behind a null flag, and nested objects write their own fields
 * inline. createFromParcel reads the same sequence and hands the nested parts to their CREATORs.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderList(
    @SerializedName("page")
    var page: OrderPage? = null,
    @SerializedName("items")
    var items: ArrayList<OrderSchema>? = null,
    @SerializedName("filters")
    var filters: OrderFilters? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each value is preceded by a 0/1 flag marking null
            val currentPage = page
            if (currentPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The page's fields follow the flag directly with no length, so OrderPage's
                // CREATOR must consume exactly what its writeToParcel wrote, or the item count is
                // misread.
                currentPage.writeToParcel(this, flags)
            }
            val list = items
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(this, flags)
                }
            }
            val currentFilters = filters
            if (currentFilters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                currentFilters.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderList> {
        override fun createFromParcel(parcel: Parcel): OrderList {
            val page = if (parcel.readInt() == 0) null else OrderPage.CREATOR.createFromParcel(parcel)
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OrderSchema>(size)
                repeat(size) {
                    list.add(OrderSchema.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // This != 0 test is the same as the == 0 checks above with the branches swapped; any
            // non-zero flag means the filters are present.
            val filters = if (parcel.readInt() != 0) OrderFilters.CREATOR.createFromParcel(parcel) else null
            return OrderList(
                page,
                items,
                filters
            )
        }

        override fun newArray(size: Int): Array<OrderList?> {
            return arrayOfNulls(size)
        }
    }
}
