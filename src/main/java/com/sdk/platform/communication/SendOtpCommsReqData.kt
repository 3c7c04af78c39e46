/*
 * Carries the phone-number fields of an OTP send request, with Gson field names taken from the
 * annotations, and flattens them into an Android Parcel and back. writeToParcel and
 * createFromParcel must touch the fields in the same order.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Collection of various attributes and parameters
 */
data class SendOtpCommsReqData(
    @SerializedName("send_same_otp_to_channel")
    var sendSameOtpToChannel: Boolean? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    @SerializedName("to")
    var to: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A null flag is written as a single 0. A set flag writes 1 from inside let before the
            // outer call writes its value, so true becomes 1,1 and false becomes 1,0.
            writeInt(sendSameOtpToChannel?.let {
                writeInt(1)
                if (it) 1 else 0
            } ?: 0)
            writeString(mobile)
            writeString(countryCode)
            writeString(to)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOtpCommsReqData> {
        override fun createFromParcel(parcel: Parcel): SendOtpCommsReqData {
            return SendOtpCommsReqData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reached only after a leading 1, so any nonzero second int is read as true.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SendOtpCommsReqData?> {
            return arrayOfNulls(size)
        }
    }
}
