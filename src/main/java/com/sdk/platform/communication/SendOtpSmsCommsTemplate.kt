package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SendOtpSmsCommsTemplate : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SendOtpSmsCommsTemplate

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SendOtpSmsCommsTemplate> {
        override fun createFromParcel(parcel: Parcel): SendOtpSmsCommsTemplate = SendOtpSmsCommsTemplate()

        override fun newArray(size: Int): Array<SendOtpSmsCommsTemplate?> = arrayOfNulls(size)
    }
}
