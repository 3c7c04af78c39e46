/*
 * Wraps the SMS and email parts of an OTP send response and parcels them as two optional nested
 * objects, SMS first and then email. Each part is preceded by an int flag, 0 for absent and 1 for
 * present, and a present part writes its own fields inline.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Collection of various attributes and parameters
 */
data class SendOtpCommsRes(
    @SerializedName("sms")
    var sms: SendOtpCommsResSms? = null,
    @SerializedName("email")
    var email: SendOtpCommsResEmail? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (sms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sms!!.writeToParcel(dest, flags)
            }
            if (email == null) {
                writeInt(0)
            } else {
                writeInt(1)
                email!!.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOtpCommsRes> {
        override fun createFromParcel(parcel: Parcel): SendOtpCommsRes {
            return SendOtpCommsRes(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SendOtpCommsResSms.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SendOtpCommsResEmail.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<SendOtpCommsRes?> {
            return arrayOfNulls(size)
        }
    }
}
