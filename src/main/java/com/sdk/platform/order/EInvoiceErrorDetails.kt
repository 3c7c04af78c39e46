/*
 * Holds one e-invoice error as an optional code and message, mapped from JSON by Gson, and writes
 * both strings to a Parcel. EInvoiceDetails parcels a list of these one after another.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EInvoiceErrorDetails(
        @SerializedName("error_code")
        var errorCode: String? = null,
        @SerializedName("error_message")
        var errorMessage: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorCode)
        dest.writeString(errorMessage)
    }

    companion object CREATOR: Parcelable.Creator<EInvoiceErrorDetails> {
        override fun createFromParcel(parcel: Parcel): EInvoiceErrorDetails {
            // Reads the code and then the message, matching the order used by writeToParcel.
            return EInvoiceErrorDetails (
        parcel.readString(),
        parcel.readString()
        )
        }

        override fun newArray(size: Int): Array<EInvoiceErrorDetails?> {
            return arrayOfNulls(size)
        }
    }

}
