/*
 * Holds three optional gateway strings mapped by Gson from JSON, and makes them Parcelable so they
 * can pass between Android components.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardPaymentGateway(
        @SerializedName("api") var api: String? = null,
        @SerializedName("aggregator") var aggregator: String? = null,
        @SerializedName("customer_id") var customerId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag is needed because Parcel.writeString records null itself.
        // createFromParcel reads the strings back by position, so any reordering here must be
        // mirrored there.
        dest.writeString(api)
        dest.writeString(aggregator)
        dest.writeString(customerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardPaymentGateway> {
        override fun createFromParcel(parcel: Parcel): CardPaymentGateway {
            return CardPaymentGateway(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardPaymentGateway?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPaymentGateway> = Creator()
    }
}
