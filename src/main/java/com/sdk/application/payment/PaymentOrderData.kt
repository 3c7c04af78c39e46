/*
 * Carries the data for one payment order (amount, aggregator, ids, currency, contact details and
 * method) under Gson's JSON keys, and makes it Parcelable. Only the nullable Double amount needs
 * extra handling: an int flag whose 0x1 bit records whether it is present comes first, and the
 * double is written only when it is. The nine strings go through writeString and readString, which
 * carry null themselves. The reader passes values to the constructor by position, so both sides
 * must keep the same field order.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentOrderData(

    @field:SerializedName("amount")
    var amount: Double? = null,

    @field:SerializedName("aggregator")
    var aggregator: String? = null,

    @field:SerializedName("callback_url")
    var callbackUrl: String? = null,

    @field:SerializedName("order_id")
    var orderId: String? = null,

    @field:SerializedName("customer_id")
    var customerId: String? = null,

    @field:SerializedName("merchant_order_id")
    var merchantOrderId: String? = null,

    @field:SerializedName("currency")
    var currency: String? = null,

    @field:SerializedName("email")
    var email: String? = null,

    @field:SerializedName("contact")
    var contact: String? = null,

    @field:SerializedName("method")
    var method: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Only bit 0x1 is used. For example, amount 250.0 writes 1 then 250.0, while a null amount
        // writes just 0 and no double.
        var flag = 0x0
        if (amount != null) flag = flag or 0x1
        writeInt(flag)

        // Leaving out the double when amount is null keeps the parcel aligned, because the reader
        // reads a double only for a nonzero flag.
        if (amount != null) {
            writeDouble(amount!!.toDouble())
        }

        // These strings follow the constructor's parameter order, which the reader relies on.
        writeString(aggregator)
        writeString(callbackUrl)
        writeString(orderId)
        writeString(customerId)
        writeString(merchantOrderId)
        writeString(currency)
        writeString(email)
        writeString(contact)
        writeString(method)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentOrderData> {
            override fun createFromParcel(parcel: Parcel): PaymentOrderData = with(parcel) {
                val flag = readInt()

                PaymentOrderData(
                    if (flag == 0) null else readDouble(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentOrderData?> = arrayOfNulls(size)
        }
    }
}
