/*
 * Holds a checkout result: intercept, callback and payment confirmation URLs, an order id, a
 * message, a success flag, a nested cart and a free-form data map. Gson fills it from JSON through
 * the field names. writeToParcel flattens the fields in a fixed order, and createFromParcel reads
 * them back in that same order. Nullable non-string fields carry a 0/1 presence int first.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartCheckoutDetails(
    @field:SerializedName("app_intercept_url")
    var appInterceptUrl: String? = null,
    @field:SerializedName("data")
    var data: HashMap<String, Any?>? = null,
    @field:SerializedName("cart")
    var cart: CheckCart? = null,
    @field:SerializedName("success")
    var success: Boolean? = null,
    @field:SerializedName("callback_url")
    var callbackUrl: String? = null,
    @field:SerializedName("payment_confirm_url")
    var paymentConfirmUrl: String? = null,
    @field:SerializedName("order_id")
    var orderId: String? = null,
    @field:SerializedName("message")
    var message: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appInterceptUrl)
        // The map is written as flag, size, then a key string and a writeValue entry for each
        // element, so an empty map writes 1, 0 and no entries.
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(data?.size!!)
            data?.forEach {
                dest.writeString(it.key)
                dest.writeValue(it.value)
            }
        }
        if (cart == null) dest.writeInt(0) else {
            dest.writeInt(1)
            cart?.writeToParcel(dest, flags)
        }
        if (success == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Boolean goes out as a flag then 1 or 0: false writes 1, 0, and null writes only 0.
            dest.writeInt(if (success!!) 1 else 0)
        }
        dest.writeString(callbackUrl)
        dest.writeString(paymentConfirmUrl)
        dest.writeString(orderId)
        dest.writeString(message)
    }

    class Creator : Parcelable.Creator<CartCheckoutDetails> {
        override fun createFromParcel(parcel: Parcel): CartCheckoutDetails {
            // This read comes first because writeToParcel writes the intercept URL before the map.
            val appInterceptUrl = parcel.readString()
            val data = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                HashMap<String, Any?>(size).apply {
                    // readValue needs a class loader to rebuild any Parcelable or other typed
                    // values stored in the map.
                    val classLoader = CartCheckoutDetails::class.java.classLoader
                    repeat(size) { _ ->
                        // Keys are stored as read, even when null
                        @Suppress("UNCHECKED_CAST")
                        (this as HashMap<String?, Any?>)[parcel.readString()] = parcel.readValue(classLoader)
                    }
                }
            }
            // The arguments are read in parameter order, which matches the write order from cart
            // through message.
            return CartCheckoutDetails(
                appInterceptUrl,
                data,
                if (parcel.readInt() == 0) null else {
                    CheckCart.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    // Any nonzero int reads back as true.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartCheckoutDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartCheckoutDetails> = Creator()
    }
}
