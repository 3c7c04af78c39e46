package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
    @param title -  Header text of the message.
    @param body -  Main text of the message
    @param subtitle -  Subtitle of the message.
    @param icon -  Icon for the message
    @param deeplink -  The destination path for redirection.
    @param clickAction -  Click action of the message.
 */
data class Notification(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("body")
    var body: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("deeplink")
    var deeplink: String? = null,

    @SerializedName("click_action")
    var clickAction: String? = null

): Parcelable {

    /**
     * The six strings must be read in the exact order writeToParcel writes them: title, body,
     * subtitle, icon, deeplink, clickAction.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Null strings are recorded by writeString, so no presence flags are written. A new field must
     * be added at the same position on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(subtitle)
        dest.writeString(icon)
        dest.writeString(deeplink)
        dest.writeString(clickAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
