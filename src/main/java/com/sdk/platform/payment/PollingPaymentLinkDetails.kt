/*
 * Carries the polling result for a payment link between Android components as a Parcelable, with
 * Gson names for its JSON form. Strings go straight through writeString, which keeps null. Each
 * nullable Int, Double and Boolean is written as a 0/1 presence int, followed by the value only
 * when it is present. The constructor reads the ten fields back in exactly the order writeToParcel
 * writes them, and reordering either side shifts every later read.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollingPaymentLinkDetails(
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("http_status")
    var httpStatus: Int? = null,
    @field:SerializedName("status_code")
    var statusCode: Int? = null,
    @field:SerializedName("redirect_url")
    var redirectUrl: String? = null,
    @field:SerializedName("amount")
    var amount: Double? = null,
    @field:SerializedName("order_id")
    var orderId: String? = null,
    @field:SerializedName("success")
    var success: Boolean? = null,
    @field:SerializedName("payment_link_id")
    var paymentLinkId: String? = null,
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("aggregator_name")
    var aggregatorName: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(if (httpStatus == null) 0 else 1)
        // The !! is needed because a mutable property is not smart-cast after the null check.
        if (httpStatus != null) parcel.writeInt(httpStatus!!)
        parcel.writeInt(if (statusCode == null) 0 else 1)
        if (statusCode != null) parcel.writeInt(statusCode!!)
        parcel.writeString(redirectUrl)
        parcel.writeInt(if (amount == null) 0 else 1)
        if (amount != null) parcel.writeDouble(amount!!)
        parcel.writeString(orderId)
        parcel.writeInt(if (success == null) 0 else 1)
        // False is encoded as 1 then 0, so the reader's readInt() != 0 restores false rather than
        // null.
        if (success != null) parcel.writeInt(
            if (success == true) 1 else 0
        )
        parcel.writeString(paymentLinkId)
        parcel.writeString(status)
        parcel.writeString(aggregatorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollingPaymentLinkDetails> {
        override fun createFromParcel(parcel: Parcel): PollingPaymentLinkDetails {
            return PollingPaymentLinkDetails(parcel)
        }

        override fun newArray(size: Int): Array<PollingPaymentLinkDetails?> {
            return arrayOfNulls(size)
        }
    }
}
