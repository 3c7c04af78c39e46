/*
 * Wraps a single nullable success value from JSON and parcels it as one or two ints, which
 * Creator.createFromParcel reads back in the same order.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RefundTransferModeUpdateDetails  (
    @SerializedName("success")
    var success: Boolean? = null
): Parcelable {

    // A presence flag (0 = null, 1 = present) precedes the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val success = success
        if (success == null) {
            parcel.writeInt(0)
            // Returning here leaves nothing after the flag, so any field later added to this
            // method must be written above this check.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RefundTransferModeUpdateDetails> {
        override fun createFromParcel(parcel: Parcel): RefundTransferModeUpdateDetails {
            return RefundTransferModeUpdateDetails(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RefundTransferModeUpdateDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundTransferModeUpdateDetails> = Creator()
    }

}
