/*
 * Holds the same six payment strings as ShipmentPayment plus a nullable amount, mapped from JSON
 * by Gson and parceled for Android. The strings are written and read in field order through
 * writeString and readString. The amount goes last with an int presence flag, because a Double has
 * no null form in a Parcel.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShipmentPaymentInfo(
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
    var displayName: String? = null,

    @SerializedName("amount")
    var amount: Double? = null
) : Parcelable {

    class Creator : Parcelable.Creator<ShipmentPaymentInfo> {
        override fun createFromParcel(parcel: Parcel): ShipmentPaymentInfo = ShipmentPaymentInfo(
            mop = parcel.readString(),
            paymentMode = parcel.readString(),
            status = parcel.readString(),
            mode = parcel.readString(),
            logo = parcel.readString(),
            displayName = parcel.readString(),
            amount = if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int): Array<ShipmentPaymentInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentPaymentInfo> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mop)
        dest.writeString(paymentMode)
        dest.writeString(status)
        dest.writeString(mode)
        dest.writeString(logo)
        dest.writeString(displayName)
        // A null amount writes just 0, while a value such as 12.5 writes 1 and then 12.5.
        // createFromParcel reads the flag before deciding whether to read a double.
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(amount!!)
        }
    }
}
