/*
 * Holds large and small logo strings for a payment mode, read from JSON by Gson and parcelled as
 * two strings. createFromParcel reads them in the order writeToParcel wrote them, large then
 * small; swapping either side would swap the values.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentModeLogo(
    @SerializedName("large")
    var large: String? = null,

    @SerializedName("small")
    var small: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(large)
        dest.writeString(small)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentModeLogo> {
            override fun createFromParcel(parcel: Parcel) = PaymentModeLogo(
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentModeLogo>(size)
        }
    }
}
