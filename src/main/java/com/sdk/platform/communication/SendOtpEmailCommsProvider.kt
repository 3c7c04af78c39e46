package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SendOtpEmailCommsProvider : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SendOtpEmailCommsProvider

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SendOtpEmailCommsProvider> {
        override fun createFromParcel(parcel: Parcel): SendOtpEmailCommsProvider = SendOtpEmailCommsProvider()

        override fun newArray(size: Int): Array<SendOtpEmailCommsProvider?> = arrayOfNulls(size)
    }
}
