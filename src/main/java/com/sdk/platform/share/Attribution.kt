/*
 * Holds one campaign cookie expiry string, mapped by Gson from "campaign_cookie_expiry". It
 * travels through Android Parcels as a single string: writeToParcel writes it, and the CREATOR
 * companion rebuilds the object by reading it back.
 */
package com.sdk.platform.share

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attribution (
    @SerializedName("campaign_cookie_expiry") var campaignCookieExpiry: String? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignCookieExpiry)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attribution> {
        override fun createFromParcel(parcel: Parcel): Attribution {
            // Reads the one string in the same slot where writeToParcel wrote it.
            return Attribution(parcel.readString())
        }

        override fun newArray(size: Int): Array<Attribution?> {
            return arrayOfNulls(size)
        }
    }
}
