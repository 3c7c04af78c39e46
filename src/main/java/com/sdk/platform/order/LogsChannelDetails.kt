/*
 * Holds a sales channel's id, name, logo and shipment id as nullable strings, filled by Gson from
 * snake_case JSON keys. writeToParcel flattens them into a Parcel as four strings in declaration
 * order, and createFromParcel rebuilds the object by reading them back in that same sequence.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogsChannelDetails(
    @SerializedName("channel_id")
    var channelId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("channel_shipment_id")
    var channelShipmentId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(channelId)
            writeString(name)
            writeString(logo)
            writeString(channelShipmentId)
        }
    }

    companion object CREATOR : Parcelable.Creator<LogsChannelDetails> {
        override fun createFromParcel(parcel: Parcel): LogsChannelDetails {
            // These four reads must mirror the four writes one for one, because a Parcel stores
            // values by position and keeps no field names.
            val channelId = parcel.readString()
            val name = parcel.readString()
            val logo = parcel.readString()
            val channelShipmentId = parcel.readString()
            return LogsChannelDetails(
                channelId = channelId,
                name = name,
                logo = logo,
                channelShipmentId = channelShipmentId
            )
        }

        override fun newArray(size: Int): Array<LogsChannelDetails?> {
            return arrayOfNulls(size)
        }

    }
}
