/*
 * Holds order fields (currency, payment link id, nested payment methods and a free-form meta map),
 * which Gson maps from snake_case keys and which are passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. Adding or reordering a field means changing both methods.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderUser(

    @field:SerializedName("currency")
    var currency: String? = null,

    @field:SerializedName("payment_link_id")
    var paymentLinkId: String? = null,

    @field:SerializedName("payment_methods")
    var paymentMethods: CreateOrderUserPaymentMethods? = null,

    @field:SerializedName("meta")
    var meta: HashMap<String, Any?>? = null
) : Parcelable {

    // Nullable values are preceded by an int flag; the map is written as its size followed by key/value pairs.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString records null itself, so the two strings need no flag.
        parcel.writeString(currency)
        parcel.writeString(paymentLinkId)
        val paymentMethods = this.paymentMethods
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentMethods.writeToParcel(parcel, flags)
        }
        val meta = this.meta
        if (meta == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // The size goes first so the reader knows how many pairs to read. An empty map writes 1
        // then 0 and comes back as an empty map, not null.
        parcel.writeInt(meta.size)
        for ((key, value) in meta) {
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateOrderUser> {
        override fun createFromParcel(parcel: Parcel): CreateOrderUser {
            val currency = parcel.readString()
            val paymentLinkId = parcel.readString()
            val paymentMethods = if (parcel.readInt() == 0) null
                else CreateOrderUserPaymentMethods.CREATOR.createFromParcel(parcel)
            var meta: HashMap<String, Any?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                meta = HashMap(size)
                repeat(size) {
                    // This class's class loader is passed so that readValue can instantiate any
                    // Parcelable or Serializable values stored in meta.
                    meta[parcel.readString()!!] = parcel.readValue(CreateOrderUser::class.java.classLoader)
                }
            }
            return CreateOrderUser(currency, paymentLinkId, paymentMethods, meta)
        }

        override fun newArray(size: Int): Array<CreateOrderUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderUser> = Creator()
    }
}
