package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SendOtpEmailCommsTemplate : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SendOtpEmailCommsTemplate

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SendOtpEmailCommsTemplate> {
        override fun createFromParcel(parcel: Parcel): SendOtpEmailCommsTemplate = SendOtpEmailCommsTemplate()

        override fun newArray(size: Int): Array<SendOtpEmailCommsTemplate?> = arrayOfNulls(size)
    }
}
