package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class SmsProvider : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is SmsProvider

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<SmsProvider> {
        override fun createFromParcel(parcel: Parcel): SmsProvider = SmsProvider()

        override fun newArray(size: Int): Array<SmsProvider?> = arrayOfNulls(size)
    }
}
