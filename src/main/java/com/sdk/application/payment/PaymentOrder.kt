/*
 * Carries one payment order, with a nullable list of PaymentOrderMethods and the order and
 * shipment ids, under the JSON keys given by Gson's SerializedName, and makes it Parcelable so
 * Android can pass it between components. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order. The list is written as a presence marker, then a count, then each
 * element through PaymentOrderMethods' own parcel code.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentOrder(

    @field:SerializedName("payment_methods")
    var paymentMethods: ArrayList<PaymentOrderMethods>? = null,

    @field:SerializedName("order_id")
    var orderId: String? = null,

    @field:SerializedName("shipment_id")
    var shipmentId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        val mutableList = paymentMethods
        // A leading 0 marks a null list and 1 a present one, so reading restores null rather than
        // an empty list; an empty list writes 1 then a size of 0.
        if (mutableList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mutableList.size)
            for (item in mutableList) {
                item.writeToParcel(this, flags)
            }
        }
        writeString(orderId)
        writeString(shipmentId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentOrder> {
            override fun createFromParcel(parcel: Parcel): PaymentOrder = with(parcel) {
                val mutableList: ArrayList<PaymentOrderMethods>? =
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val result = ArrayList<PaymentOrderMethods>(size)
                        for (i in 0 until size) {
                            // Each element reads its own fields from the shared parcel, so all
                            // elements are consumed before the two strings that follow.
                            result.add(PaymentOrderMethods.CREATOR.createFromParcel(parcel))
                        }
                        result
                    }
                PaymentOrder(
                    mutableList,
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<PaymentOrder?> = arrayOfNulls(size)
        }
    }
}
