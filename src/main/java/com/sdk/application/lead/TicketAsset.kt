/*
 * Holds one ticket attachment's display text, value and type, mapped to JSON keys by Gson
 * annotations, and lets it travel between Android components as a Parcel. writeToParcel and
 * createFromParcel must stay in step: display, value, then a presence flag and, only when the flag
 * is 1, the enum constant's name.
 */
package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketAsset(
    @SerializedName("display")
    var display: String? = null,

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("type")
    var type: TicketAssetTypeEnum? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display)
        parcel.writeString(value)
        // The 0/1 flag lets a null type round-trip; the type itself is written by constant name,
        // so createFromParcel's valueOf call throws if a name isn't in TicketAssetTypeEnum.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type!!.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TicketAsset> {
        override fun createFromParcel(parcel: Parcel): TicketAsset {
            return TicketAsset(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { TicketAssetTypeEnum.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<TicketAsset?> {
            return arrayOfNulls(size)
        }
    }

}
