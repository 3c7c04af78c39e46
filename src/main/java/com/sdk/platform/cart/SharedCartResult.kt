/*
 * Holds a shared-cart response made of an optional cart and an optional error text, and lets
 * Android pass it between components as a Parcel.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SharedCartResult(
    @SerializedName("cart") var cart: SharedCart? = null,
    @SerializedName("error") var error: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedCartResult> {
            override fun createFromParcel(parcel: Parcel) = SharedCartResult(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SharedCartResult>(size)
        }
    }

    // A leading 0 marks an absent cart
    private constructor(parcel: Parcel) : this(
        cart = if (parcel.readInt() == 0) null else SharedCart.CREATOR.createFromParcel(parcel),
        error = parcel.readString()
    )

    override fun describeContents(): Int { return 0 }

    /**
     * Writes the cart first behind an int flag, 1 for present and 0 for absent, then the error
     * string; the private constructor reads them in this order, so both sides must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            val cart = this.cart
            if (cart == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                cart.writeToParcel(it, flags)
            }
            it.writeString(error)
        }
    }
}
