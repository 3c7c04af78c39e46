/*
 * Holds order_id, device_id and request_type as nullable strings, which Gson maps from those JSON
 * keys and which are parcelled in that same order. Because all three are strings, writeString and
 * readString carry null directly, so the Creator needs no flags.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResendOrCancelPayment (  @SerializedName("order_id")
                                    var orderId: String? = null,

                                    @SerializedName("device_id")
                                    var deviceId: String? = null,

                                    @SerializedName("request_type")
                                    var requestType: String? = null
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(deviceId)
        parcel.writeString(requestType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResendOrCancelPayment> {
        override fun createFromParcel(parcel: Parcel): ResendOrCancelPayment {
            // Swapping two of these reads would silently swap the values, because every slot is a
            // string and nothing checks which field it holds.
            return ResendOrCancelPayment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResendOrCancelPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResendOrCancelPayment> = Creator()
    }


}
