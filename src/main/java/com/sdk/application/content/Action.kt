/*
 * Parcels an action by hand, while Gson fills it from JSON by its serialized names. writeToParcel
 * writes type, page and popup in that order, and createFromParcel reads them back in the same
 * order. equals and hashCode come from the data class.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** What a tap does: its type ("page", "popup", or a web action's name) and the page it opens. */
data class Action(
    @SerializedName("type") var type: String? = null,
    @SerializedName("page") var page: ActionPage? = null,
    @SerializedName("popup") var popup: ActionPage? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeParcelable(page, flags)
        dest.writeParcelable(popup, flags)
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        /**
         * Reads must follow the write order exactly, or page and popup would swap; both nested
         * values use ActionPage's class loader.
         */
        override fun createFromParcel(parcel: Parcel): Action = Action(
            type = parcel.readString(),
            page = parcel.readParcelable(ActionPage::class.java.classLoader),
            popup = parcel.readParcelable(ActionPage::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
    }
}
