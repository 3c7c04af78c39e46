/*
 * Holds the email settings of an OTP send request (length, expiry, template, provider) and moves
 * them through an Android Parcel. Each field is written as a presence int, 0 for null or 1 when
 * set, followed by its value only when present. Nested objects write themselves inline into the
 * same parcel. createFromParcel reads the same sequence in the same order, so a new field must go
 * into both methods at the same position.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Collection of various attributes and parameters
 */
data class SendOtpCommsReqEmail(
    @SerializedName("otp_length")
    var otpLength: Int? = null,
    @SerializedName("expiry")
    var expiry: Int? = null,
    @SerializedName("template")
    var template: SendOtpEmailCommsTemplate? = null,
    @SerializedName("provider")
    var provider: SendOtpEmailCommsProvider? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // For example, otpLength 6 with a null expiry writes the ints 1, 6, 0 before the
            // template marker.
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

    companion object CREATOR : Parcelable.Creator<SendOtpCommsReqEmail> {
        override fun createFromParcel(parcel: Parcel): SendOtpCommsReqEmail {
            return SendOtpCommsReqEmail(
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
                    // Reads the template's own fields from the current position, right after its
                    // presence flag, so the provider flag is read only once the template is fully
                    // consumed.
                    SendOtpEmailCommsTemplate.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SendOtpEmailCommsProvider.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SendOtpCommsReqEmail?> {
            return arrayOfNulls(size)
        }
    }
}
