/*
 * Holds a title and a message, mapped from JSON by Gson and passed between Android components
 * through the hand-written companion Parceler.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class TransitionComments(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("message")
    var message: String? = null
) : Parcelable {
    companion object : Parceler<TransitionComments> {
        /**
         * Both strings are written in declaration order and create reads them back in that same
         * order; writeString accepts null, so missing values stay null after the round trip.
         */
        override fun TransitionComments.write(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
        }

        override fun create(parcel: Parcel): TransitionComments {
            return TransitionComments(
                title = parcel.readString(),
                message = parcel.readString()
            )
        }
    }
}
