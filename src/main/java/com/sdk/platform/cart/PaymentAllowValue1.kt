/*
 * Holds one optional integer, max, mapped from JSON by Gson and made Parcelable with the same
 * presence-flag layout that PaymentAllowValue uses.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAllowValue1 (

    /*max value for the allowed payment mode*/
    @SerializedName("max")
    var max: Int? = null

) : Parcelable {

    /**
     * Reads the flag first and reads the number only when the flag is nonzero, matching
     * writeToParcel, so a null max comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        max = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {

            max?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAllowValue1> {
        override fun createFromParcel(parcel: Parcel): PaymentAllowValue1 {
            return PaymentAllowValue1(parcel)
        }

        override fun newArray(size: Int): Array<PaymentAllowValue1?> {
            return arrayOfNulls(size)
        }
    }

}
