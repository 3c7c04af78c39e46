/*
 * Holds one global order filter: a display string, a value and a nullable list of
 * OrderGlobalFilterOption entries, with Gson names for JSON and a Parcel encoding. writeToParcel
 * writes the two strings and then the flagged, counted option list. createFromParcel must read
 * them in that exact order, because the Parcel carries positions, not field names.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderGlobalFilter(
    @SerializedName("display_test")
    var displayTest: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("options")
    var options: ArrayList<OrderGlobalFilterOption>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(displayTest)
            writeString(value)
            // A leading 0/1 flag marks a null list
            val list = options
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For two options, the layout after the strings is 1, 2, then each option's own
                // fields inline, with no per-option length.
                writeInt(list.size)
                for (option in list) {
                    option.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderGlobalFilter> {
        override fun createFromParcel(parcel: Parcel): OrderGlobalFilter {
            // Strings come first to match writeToParcel; swapping these reads would mix up
            // displayTest and value.
            val displayTest = parcel.readString()
            val value = parcel.readString()
            val options = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OrderGlobalFilterOption>(size)
                repeat(size) {
                    list.add(OrderGlobalFilterOption.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return OrderGlobalFilter(
                displayTest,
                value,
                options
            )
        }

        override fun newArray(size: Int): Array<OrderGlobalFilter?> {
            return arrayOfNulls(size)
        }
    }
}
