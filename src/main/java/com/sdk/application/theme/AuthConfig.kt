package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class AuthConfig : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is AuthConfig

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<AuthConfig> {
        override fun createFromParcel(parcel: Parcel): AuthConfig = AuthConfig()

        override fun newArray(size: Int): Array<AuthConfig?> = arrayOfNulls(size)
    }
}
