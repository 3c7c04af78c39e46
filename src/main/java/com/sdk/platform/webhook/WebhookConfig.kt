/*
 * Describes one webhook's settings: notification email, name, status text, an optional Association
 * and an optional EventMapBody. Gson maps it from JSON, and it can also be sent as an Android
 * Parcelable. UpsertSubscriberConfig's parcel code delegates to it. The three strings are written
 * directly. Each nested object then gets an int presence flag followed by its own fields, and
 * createFromParcel must read them in exactly that order.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebhookConfig(
    /*Specifies the email address where webhook notifications will be sent.*/
    @SerializedName("notification_email")
    var notificationEmail: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("association")
    var association: Association? = null,
     /* Defines the configuration for the event map.*/
    @SerializedName("event_map")
    var eventMap: EventMapBody? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebhookConfig> {
            // Kotlin evaluates arguments left to right, which keeps the reads aligned with
            // writeToParcel. The two flag tests are written differently (== 0 and != 0), but both
            // map a 0 flag to null.
            override fun createFromParcel(source: Parcel): WebhookConfig =
                WebhookConfig(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else Association.CREATOR.createFromParcel(source),
                    if (source.readInt() != 0) EventMapBody.CREATOR.createFromParcel(source) else null,
                    )

            override fun newArray(size: Int): Array<WebhookConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationEmail)
        parcel.writeString(name)
        parcel.writeString(status)
        // A null association writes only the flag 0, so on reading, Association.CREATOR is skipped
        // and the next int read is the eventMap flag.
        if (association == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            association!!.writeToParcel(parcel, flags)
        }
        if (eventMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventMap!!.writeToParcel(parcel, flags)
        }
    }
}
