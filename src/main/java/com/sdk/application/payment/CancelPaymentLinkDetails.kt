/*
 * Holds the outcome of cancelling a payment link, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes the status code, success and message in
 * that order, and CREATOR reads them back in the same order, so both sides must change together.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelPaymentLinkDetails(
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CancelPaymentLinkDetails> {
        override fun createFromParcel(parcel: Parcel): CancelPaymentLinkDetails {
            // Each nullable value is preceded by a presence flag (0 = null)
            return CancelPaymentLinkDetails(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CancelPaymentLinkDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a status code of 200 writes 1 then 200, while null writes only 0.
        statusCode?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        success?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // The message has no presence flag, because writeString and readString carry null
        // themselves.
        dest.writeString(message)
    }
}
