/*
 * Holds the result of creating a payment link, with Gson mapping the JSON keys, and writes it to
 * and reads it from an Android Parcel. Strings are written directly. statusCode, pollingTimeout
 * and success are each written with a 0/1 presence int in front. Creator reads them in the same
 * order, so any field change must update both sides.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Response model for payment link creation
 */
data class CreatePaymentLinkDetails(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("payment_link_url")
    var paymentLinkUrl: String? = null,
    @SerializedName("polling_timeout")
    var pollingTimeout: Int? = null,
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("payment_link_id")
    var paymentLinkId: String? = null,
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // The local copy lets the nullable var be smart-cast to Int inside the else branch.
        val statusCode = this.statusCode
        if (statusCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statusCode)
        }
        dest.writeString(paymentLinkUrl)
        val pollingTimeout = this.pollingTimeout
        if (pollingTimeout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pollingTimeout)
        }
        val success = this.success
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, success=true writes 1,1, and on reading, flag 1 is followed by 1 != 0,
            // which gives true.
            dest.writeInt(if (success) 1 else 0)
        }
        dest.writeString(paymentLinkId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreatePaymentLinkDetails> {
        override fun createFromParcel(parcel: Parcel): CreatePaymentLinkDetails {
            // The arguments are positional and read left to right, matching the order in which
            // writeToParcel wrote them.
            return CreatePaymentLinkDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CreatePaymentLinkDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android locates the creator through this static field, and JvmField is what makes it
         * static on the JVM side.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePaymentLinkDetails> = Creator()
    }
}
