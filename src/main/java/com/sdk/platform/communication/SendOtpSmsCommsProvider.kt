package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SendOtpSmsCommsProvider : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SendOtpSmsCommsProvider

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SendOtpSmsCommsProvider> {
        override fun createFromParcel(parcel: Parcel): SendOtpSmsCommsProvider = SendOtpSmsCommsProvider()

        override fun newArray(size: Int): Array<SendOtpSmsCommsProvider?> = arrayOfNulls(size)
    }
}
