/*
 * Carries the redirect status, redirect URL and extra string from the aggregator response and
 * serialises them to a Parcel. It is parcelled either on its own through CREATOR or embedded
 * inside RedirectToAggregatorDetails.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RedirectURL(
    @SerializedName("status")
    var status:Boolean? = null,
    @SerializedName("redirect_url")
    var redirectUrl :String? = null,
    @SerializedName("extra")
    var extra:String? = null
):Parcelable{
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val status = status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A null status writes only 0, while true writes 1 then 1, which the constructor
            // decodes with != 0 on the second Int.
            dest.writeInt(if (status) 1 else 0)
        }
        // The two strings need no flag because writeString and readString carry null themselves.
        dest.writeString(redirectUrl)
        dest.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RedirectURL> {
            override fun createFromParcel(parcel: Parcel): RedirectURL {
                return RedirectURL(parcel)
            }

            override fun newArray(size: Int): Array<RedirectURL?> {
                return arrayOfNulls(size)
            }
        }
    }


}
