package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The type Delete Refund accounts Details.
 */
data class DeleteRefundAccountDetails (

    /** Success or failure  */
    @SerializedName("success")
    var success  : Boolean? = null,

    /** user friendly return message  */
    @SerializedName("message")
    var message  : String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the value so that null survives the round trip
        val success = this.success
        if (success == null) {
            // Null writes a single int, so the parcel is one int shorter than for true or false.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteRefundAccountDetails> {
        override fun createFromParcel(parcel: Parcel): DeleteRefundAccountDetails {
            // Argument order is read order: flag int first, value int only when the flag is
            // nonzero, then message. For example, ints 1,1 followed by a string restore success as
            // true.
            return DeleteRefundAccountDetails(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DeleteRefundAccountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
