/*
 * Holds three optional strings of order payment metadata, which Gson maps from JSON keys, and
 * moves them across Android parcels as plain strings.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodsMetaOrder(
    @SerializedName("payment_identifier")
    var paymentIdentifier: String? = null,

    @SerializedName("merchant_code")
    var merchantCode: String? = null,

    @SerializedName("payment_gateway")
    var paymentGateway: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentIdentifier)
        dest.writeString(merchantCode)
        dest.writeString(paymentGateway)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethodsMetaOrder> {
            // Fields are read back in the order writeToParcel wrote them: identifier, merchant
            // code, then gateway. A null string written there comes back as null, so any added or
            // reordered field must change both sides together.
            override fun createFromParcel(parcel: Parcel) = PaymentMethodsMetaOrder(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentMethodsMetaOrder>(size)
        }
    }
}
