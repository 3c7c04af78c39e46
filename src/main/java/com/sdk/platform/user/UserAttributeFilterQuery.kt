package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class UserAttributeFilterQuery : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is UserAttributeFilterQuery

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<UserAttributeFilterQuery> {
        override fun createFromParcel(parcel: Parcel): UserAttributeFilterQuery = UserAttributeFilterQuery()

        override fun newArray(size: Int): Array<UserAttributeFilterQuery?> = arrayOfNulls(size)
    }
}
