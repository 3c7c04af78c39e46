/*
 * Carries one key and value string pair, set from JSON through the Gson names and moved as a
 * Parcelable. writeString takes null, and readString returns it as null, so both fields survive a
 * round trip.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartCheckoutCustomMeta(
    @field:SerializedName("key")
    var key: String? = null,
    @field:SerializedName("value")
    var value: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<CartCheckoutCustomMeta> {
        override fun createFromParcel(parcel: Parcel): CartCheckoutCustomMeta {
            // The reads follow the write order, key first and then value.
            return CartCheckoutCustomMeta(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartCheckoutCustomMeta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartCheckoutCustomMeta> = Creator()
    }
}
