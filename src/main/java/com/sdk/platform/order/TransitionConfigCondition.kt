/*
 * Carries four optional strings: app id, ordering channel, ordering source and entity. They
 * describe when a transition config applies, are mapped from JSON by Gson and are parceled by the
 * companion Parceler.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class TransitionConfigCondition(
    @SerializedName("app_id")
    var appId: String? = null,

    @SerializedName("ordering_channel")
    var orderingChannel: String? = null,

    @SerializedName("ordering_source")
    var orderingSource: String? = null,

    @SerializedName("entity")
    var entity: String? = null
) : Parcelable {
    companion object : Parceler<TransitionConfigCondition> {
        /**
         * This write order is the parcel layout. create reads appId, orderingChannel,
         * orderingSource and entity in exactly this sequence, so reordering only one side shifts
         * every value into the wrong field.
         */
        override fun TransitionConfigCondition.write(parcel: Parcel, flags: Int) {
            parcel.writeString(appId)
            parcel.writeString(orderingChannel)
            parcel.writeString(orderingSource)
            parcel.writeString(entity)
        }

        override fun create(parcel: Parcel): TransitionConfigCondition {
            return TransitionConfigCondition(
                appId = parcel.readString(),
                orderingChannel = parcel.readString(),
                orderingSource = parcel.readString(),
                entity = parcel.readString()
            )
        }
    }
}
