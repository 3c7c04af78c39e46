/*
 * Describes one selectable option of a global filter, with Gson names for JSON and a Parcel
 * encoding whose field order both writeToParcel and CREATOR follow.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderGlobalFilterOption(
    @SerializedName("display_text")
    var displayText: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(displayText)
            writeString(value)
            // A leading 0/1 flag marks a null value
            val selected = isSelected
            if (selected == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // So null writes 0, true writes 1 then 1, and false writes 1 then 0.
                writeInt(if (selected) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderGlobalFilterOption> {
        override fun createFromParcel(parcel: Parcel): OrderGlobalFilterOption {
            return OrderGlobalFilterOption(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderGlobalFilterOption?> {
            return arrayOfNulls(size)
        }
    }
}
