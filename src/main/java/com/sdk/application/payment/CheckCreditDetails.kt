/*
 * Carries a credit-check response as an optional CreditDetail and an optional success flag, filled
 * by Gson through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order: data
 * first, then success.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckCreditDetails(

    @field:SerializedName("data")
    var data: CreditDetail? = null,

    @field:SerializedName("success")
    var success: Boolean? = null
) : Parcelable {

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // A present success takes two ints, the flag 1 and then 1 for true or 0 for false, so
        // false is written as 1, 0.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckCreditDetails> {
        override fun createFromParcel(parcel: Parcel): CheckCreditDetails {
            // Arguments are evaluated left to right, so data's flag and body are read before
            // success's flag, which matches the write order.
            return CheckCreditDetails(
                if (parcel.readInt() == 0) null else CreditDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        override fun newArray(size: Int): Array<CheckCreditDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckCreditDetails> = Creator()
    }
}
