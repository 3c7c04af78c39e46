package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable

/**
 * Nested model whose callers only carry and parcel it; they read none of its fields.
 */
class EventMapBody : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun equals(other: Any?): Boolean = other is EventMapBody

    override fun hashCode(): Int = javaClass.hashCode()

    companion object CREATOR : Parcelable.Creator<EventMapBody> {
        override fun createFromParcel(parcel: Parcel): EventMapBody = EventMapBody()

        override fun newArray(size: Int): Array<EventMapBody?> = arrayOfNulls(size)
    }
}
