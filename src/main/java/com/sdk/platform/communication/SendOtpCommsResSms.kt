package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SendOtpCommsResSms : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SendOtpCommsResSms

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SendOtpCommsResSms> {
        override fun createFromParcel(parcel: Parcel): SendOtpCommsResSms = SendOtpCommsResSms()

        override fun newArray(size: Int): Array<SendOtpCommsResSms?> = arrayOfNulls(size)
    }
}
