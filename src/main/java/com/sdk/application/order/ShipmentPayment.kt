/*
 * Carries six payment strings, mapped from JSON keys by Gson, through Android Parcels. Each string
 * goes straight through Parcel.writeString and readString, which keep null without a separate
 * flag. Because of that, writeToParcel and createFromParcel only need to list the fields in the
 * same order.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentPayment(
    @SerializedName("mop")
    var mop: String? = null,

    @SerializedName("payment_mode")
    var paymentMode: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("mode")
    var mode: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("display_name")
    var displayName: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<ShipmentPayment> {
        override fun createFromParcel(parcel: Parcel): ShipmentPayment = ShipmentPayment(
            mop = parcel.readString(),
            paymentMode = parcel.readString(),
            status = parcel.readString(),
            mode = parcel.readString(),
            logo = parcel.readString(),
            displayName = parcel.readString()
        )

        override fun newArray(size: Int): Array<ShipmentPayment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentPayment> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the argument order in Creator: mop, paymentMode, status,
        // mode, logo, displayName. Swapping two lines would silently swap their values on read.
        dest.writeString(mop)
        dest.writeString(paymentMode)
        dest.writeString(status)
        dest.writeString(mode)
        dest.writeString(logo)
        dest.writeString(displayName)
    }
}
