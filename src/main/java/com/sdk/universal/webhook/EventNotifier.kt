/*
 * Pairs a message with a list of email addresses, both read from JSON through Gson, and carries
 * them through a Parcel.
 */
package com.sdk.universal.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventNotifier(
    @SerializedName("message") private val message: String? = null,
    @SerializedName("emails") private val emails: ArrayList<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // writeStringList records a null list as length -1, and createStringArrayList turns that
        // back into null, so a null emails list survives the round trip without its own flag.
        parcel.writeStringList(emails)
    }

    class EventNotifierCreator : Parcelable.Creator<EventNotifier> {
        override fun createFromParcel(parcel: Parcel): EventNotifier {
            return EventNotifier(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<EventNotifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventNotifier> = EventNotifierCreator()
    }
}
