/*
 * Holds the Gson-mapped promotion id, item id and item size as optional strings and makes them
 * Parcelable. They are written and read as three strings in declaration order.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FreeGiftItemCreation(
    @SerializedName("promotion_id") var promotionId: String? = null,
    @SerializedName("item_id") var itemId: String? = null,
    @SerializedName("item_size") var itemSize: String? = null
    ):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promotionId)
        dest.writeString(itemId)
        dest.writeString(itemSize)
    }

    companion object CREATOR : Parcelable.Creator<FreeGiftItemCreation> {
        /**
         * Strings are read back in the order writeToParcel wrote them, so any added field must go
         * in the same position in both methods.
         */
        override fun createFromParcel(parcel: Parcel): FreeGiftItemCreation {
            return FreeGiftItemCreation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FreeGiftItemCreation?> {
            return arrayOfNulls(size)
        }
    }
}
