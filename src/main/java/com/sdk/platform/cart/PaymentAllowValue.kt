/*
 * Holds one optional integer, max, read by Gson from the JSON key of the same name and passed
 * between components as a Parcelable.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentAllowValue(
    @SerializedName("max") var max: Int? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        max = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A null max is written as a single 0, and a value as 1 followed by the number, so max
            // 500 becomes 1, 500.
            max?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAllowValue> {
        override fun createFromParcel(parcel: Parcel): PaymentAllowValue {
            return PaymentAllowValue(parcel)
        }

        override fun newArray(size: Int): Array<PaymentAllowValue?> {
            return arrayOfNulls(size)
        }
    }
}
