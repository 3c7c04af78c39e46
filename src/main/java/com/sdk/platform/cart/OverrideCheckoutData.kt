/*
 * Holds checkout details for an override payment flow and carries them through an Android Parcel,
 * with Gson names mapping the JSON keys. writeToParcel writes the optional amount behind a
 * presence flag and then nine strings. Creator.createFromParcel reads them back in the same order,
 * so both sides must change together.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OverrideCheckoutData(
    @SerializedName("amount")
    var amount: Int? = null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("contact")
    var contact: String? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("customer_id")
    var customerId: String? = null,

    @SerializedName("callback_url")
    var callbackUrl: String? = null,

    @SerializedName("bank")
    var bank: String? = null,

    @SerializedName("method")
    var method: String? = null,

    @SerializedName("vpa")
    var vpa: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the amount
        val amount = amount
        // The local copy of the mutable property lets the compiler smart-cast it to Int for
        // writeInt. An amount of 500 writes 1 then 500, while null writes only 0.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount)
        }
        dest.writeString(orderId)
        dest.writeString(email)
        dest.writeString(contact)
        dest.writeString(currency)
        dest.writeString(customerId)
        dest.writeString(callbackUrl)
        dest.writeString(bank)
        dest.writeString(method)
        dest.writeString(vpa)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OverrideCheckoutData> {
        override fun createFromParcel(parcel: Parcel): OverrideCheckoutData {
            // The first readInt consumes the flag, and the second reads the amount only when the
            // flag is nonzero, matching the one or two ints written above.
            return OverrideCheckoutData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OverrideCheckoutData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverrideCheckoutData> = Creator()
    }
}
