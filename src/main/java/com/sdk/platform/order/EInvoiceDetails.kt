/*
 * Groups an e-invoice's IRN details with a list of error entries, and parcels both by delegating
 * to each nested type's own writeToParcel and CREATOR. Each field is preceded by a presence int,
 * so a null field costs a single int and the reader knows whether to decode anything.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EInvoiceDetails(
        @SerializedName("irn_details")
        var irnDetails: EInvoiceIrnDetails? = null,
        @SerializedName("error_details")
        var errorDetails: ArrayList<EInvoiceErrorDetails>? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (irnDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            irnDetails?.writeToParcel(dest, flags)
        }
        if (errorDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list size is written before the items so the reader knows how many entries to
            // decode. For example, two errors write 1, then 2, then the two strings of each entry.
            dest.writeInt(errorDetails!!.size)
            for (i in errorDetails!!.indices) {
                errorDetails!![i].writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR: Parcelable.Creator<EInvoiceDetails> {
        override fun createFromParcel(parcel: Parcel): EInvoiceDetails {
            return EInvoiceDetails (
        if (parcel.readInt() == 0) null else EInvoiceIrnDetails.CREATOR.createFromParcel(parcel),
        errorDetails = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
          EInvoiceErrorDetails.CREATOR.createFromParcel(parcel)
        } as ArrayList<EInvoiceErrorDetails>
        )
        }

        override fun newArray(size: Int): Array<EInvoiceDetails?> {
            return arrayOfNulls(size)
        }
    }

}
