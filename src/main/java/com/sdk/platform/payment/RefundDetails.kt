/*
 * Holds a refund's amount, currency, request id, status, created value and refund_utr, which Gson
 * maps from JSON and Android can pass as a Parcelable. Only the Int amount gets a presence marker;
 * the five strings rely on Parcel's own null handling.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class RefundDetails(
    /* amount */
   @SerializedName("amount")
    var amount: Int? = null,

    /* currency */
   @SerializedName("currency")
    var currency: String? = null,

    /* request_id */
   @SerializedName("request_id")
    var requestId: String? = null,

    /* status */
   @SerializedName("status")
    var status: String? = null,

    /* created */
   @SerializedName("created")
    var created: String? = null,

    /* refund_utr */
   @SerializedName("refund_utr")
    var refundUtr: String? = null

) : Parcelable {
    public override fun describeContents(): Int = 0 

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        val amountField = amount
        // A null amount writes a single 0, while an amount of 250 writes 1 and then 250, so the
        // reader takes one or two ints.
        if(amountField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amountField)
        }
        dest.writeString(currency)
        dest.writeString(requestId)
        dest.writeString(status)
        dest.writeString(created)
        dest.writeString(refundUtr)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RefundDetails> =
            object : Parcelable.Creator<RefundDetails> {
                public override fun createFromParcel(parcel: Parcel): RefundDetails = RefundDetails(
                    if(parcel.readInt() == 0) {
                   null
                } else {
                   parcel.readInt()
                },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                public override fun newArray(size: Int): Array<RefundDetails?> = arrayOfNulls(size)
            }
    }
}
