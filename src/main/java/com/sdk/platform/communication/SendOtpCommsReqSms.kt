/*
 * Holds the SMS settings of an OTP send request and carries them across an Android Parcel with a
 * presence-flag layout. Each field gets an int of 0 when null or 1 when set, and a set field is
 * followed by its value. Template and provider are nested parcelables written inline into the same
 * parcel. The reader consumes ints and nested objects in exactly the writer's order, so reordering
 * either side shifts every later read.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Collection of various attributes and parameters
 */
data class SendOtpCommsReqSms(
    @SerializedName("otp_length")
    var otpLength: Int? = null,
    @SerializedName("expiry")
    var expiry: Int? = null,
    @SerializedName("template")
    var template: SendOtpSmsCommsTemplate? = null,
    @SerializedName("provider")
    var provider: SendOtpSmsCommsProvider? = null
) : Parcelable {

    /**
     * With expiry 300 and every other field null, the parcel holds 0, 1, 300, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (otpLength == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(otpLength!!)
            }
            if (expiry == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(expiry!!)
            }
            if (template == null) {
                writeInt(0)
            } else {
                writeInt(1)
                template!!.writeToParcel(dest, flags)
            }
            if (provider == null) {
                writeInt(0)
            } else {
                writeInt(1)
                provider!!.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOtpCommsReqSms> {
        override fun createFromParcel(parcel: Parcel): SendOtpCommsReqSms {
            return SendOtpCommsReqSms(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SendOtpSmsCommsTemplate.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SendOtpSmsCommsProvider.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SendOtpCommsReqSms?> {
            return arrayOfNulls(size)
        }
    }
}
