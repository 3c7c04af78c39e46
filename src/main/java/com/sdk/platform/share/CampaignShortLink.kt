/*
 * Carries a source and medium pair mapped by Gson and flattens it into an Android Parcel as two
 * strings, which CREATOR reads back in the same order.
 */
package com.sdk.platform.share

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CampaignShortLink (
    @SerializedName("source") var source: String? = null,
    @SerializedName("medium") var medium: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(medium)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignShortLink> {
        override fun createFromParcel(parcel: Parcel): CampaignShortLink {
            // The first read fills source and the second fills medium, matching the write order,
            // so swapping the writes would silently exchange the fields.
            return CampaignShortLink(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CampaignShortLink?> {
            return arrayOfNulls(size)
        }
    }
}
