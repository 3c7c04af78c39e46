/*
 * Carries a payment mode and an amount paid, both nullable strings, read from JSON keys by Gson
 * and passed between Android components as a Parcel. writeToParcel and createFromParcel must
 * handle the two fields in the same order.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogPaymentDetails(

    @SerializedName("payment_mode")
    var paymentMode: String? = null,

    @SerializedName("amount_paid")
    var amountPaid: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMode)
        dest.writeString(amountPaid)
    }

    companion object CREATOR : Parcelable.Creator<LogPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): LogPaymentDetails {
            val paymentMode = parcel.readString()
            val amountPaid = parcel.readString()
            // The reads follow the write order, paymentMode then amountPaid, so reordering either
            // side would swap the two values.
            return LogPaymentDetails(paymentMode = paymentMode, amountPaid = amountPaid)
        }

        override fun newArray(size: Int): Array<LogPaymentDetails?> {
            return arrayOfNulls(size)
        }

    }
}
