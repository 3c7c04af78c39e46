/*
 * Holds the fields of a payment-link polling response, mapped from JSON keys through Gson's
 * SerializedName annotations, and flattens them into an Android Parcel so the object can pass
 * between components. writeToParcel emits the fields in declaration order and the Parcel
 * constructor reads them back in exactly that order, so the two must always change together.
 * CREATOR is the entry point Android uses to rebuild instances.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PollingPaymentLinkDetails(
    @SerializedName ("status")
    var status :String? = null,
    @SerializedName ("status_code")
    var statusCode: Int? = null,
    @SerializedName ("success")
    var success:Boolean? = null,
    @SerializedName ("http_status")
    var httpStatus:Int? = null,
    @SerializedName ("message")
    var message: String? = null,

    @SerializedName ("order_id")
    var orderId:String? = null,

    @SerializedName ("redirect_url")
    var redirectUrl:String? = null,

    @SerializedName ("payment_link_id")
    var paymentLinkId:String? = null,

    @SerializedName ("aggregator_name")
    var aggregatorName:String? = null,

    @SerializedName("amount")
    var amount:Double? = null
):Parcelable{
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null)

    /**
     * Strings go straight to writeString, which records null on its own, while the Int, Boolean
     * and Double fields each get a presence flag first. For example, statusCode 200 writes 1 then
     * 200, and a null statusCode writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        val statusCode = statusCode
        if (statusCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statusCode)
        }
        val success = success
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an Int, so success = false writes 1 then 0, and the reader
            // turns the second Int back into a Boolean with != 0.
            dest.writeInt(if (success) 1 else 0)
        }
        val httpStatus = httpStatus
        if (httpStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(httpStatus)
        }
        dest.writeString(message)
        dest.writeString(orderId)
        dest.writeString(redirectUrl)
        dest.writeString(paymentLinkId)
        dest.writeString(aggregatorName)
        val amount = amount
        if (amount == null) {
            dest.writeInt(0)
            // Returning here has the same effect as an else branch, because amount is the last
            // field in the stream.
            return
        }
        dest.writeInt(1)
        dest.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PollingPaymentLinkDetails> {
            override fun createFromParcel(parcel: Parcel): PollingPaymentLinkDetails {
                return PollingPaymentLinkDetails(parcel)
            }

            override fun newArray(size: Int): Array<PollingPaymentLinkDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
