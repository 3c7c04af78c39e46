package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class Association : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is Association

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<Association> {
        override fun createFromParcel(parcel: Parcel): Association = Association()

        override fun newArray(size: Int): Array<Association?> = arrayOfNulls(size)
    }
}
