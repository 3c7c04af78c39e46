/*
 * Holds ten optional order fields, which Gson maps from snake_case keys, and passes them between
 * Android components as a Parcelable. writeToParcel and Creator depend on one fixed sequence:
 * eight strings, then the flagged amount, then email.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderUserData(

    @field:SerializedName("method")
    var method: String? = null,

    @field:SerializedName("aggregator")
    var aggregator: String? = null,

    @field:SerializedName("customer_id")
    var customerId: String? = null,

    @field:SerializedName("contact")
    var contact: String? = null,

    @field:SerializedName("merchant_order_id")
    var merchantOrderId: String? = null,

    @field:SerializedName("order_id")
    var orderId: String? = null,

    @field:SerializedName("currency")
    var currency: String? = null,

    @field:SerializedName("callback_url")
    var callbackUrl: String? = null,

    @field:SerializedName("amount")
    var amount: Double? = null,

    @field:SerializedName("email")
    var email: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString records null on its own, so of all these fields only the Double needs an
        // explicit presence int.
        parcel.writeString(method)
        parcel.writeString(aggregator)
        parcel.writeString(customerId)
        parcel.writeString(contact)
        parcel.writeString(merchantOrderId)
        parcel.writeString(orderId)
        parcel.writeString(currency)
        parcel.writeString(callbackUrl)
        // An int flag tells whether the amount follows.
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        // email comes after the amount, so the reader must first read the flag, and the double
        // when the flag is 1. For example, amount 250.0 writes 1, then 250.0.
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateOrderUserData> {
        override fun createFromParcel(parcel: Parcel): CreateOrderUserData {
            // Arguments are evaluated in order, so the eight readString calls line up with method
            // through callbackUrl as written.
            return CreateOrderUserData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CreateOrderUserData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateOrderUserData> = Creator()
    }
}
