/*
 * Pairs optional GtmCredentials with an enabled flag and parcels both. It writes credentials
 * before enabled, the reverse of GoogleMap, and CREATOR must read in that same order because a
 * Parcel is consumed strictly in sequence.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Gtm(

    @SerializedName("credentials")
    var credentials: GtmCredentials? = null,

    @SerializedName("enabled")
    var enabled: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gtm> = object : Parcelable.Creator<Gtm> {
            override fun createFromParcel(parcel: Parcel): Gtm {
                // With credentials holding "YWJj" and enabled = true the stream is 1, "YWJj", 1,
                // 1; the first 1 makes the nested CREATOR consume the string before the flag pair
                // is read.
                return Gtm(
                    if (parcel.readInt() == 0) null else GtmCredentials.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Gtm?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (credentials == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested writer defines the credential layout, matched on read by
            // GtmCredentials.CREATOR.
            credentials!!.writeToParcel(dest, flags)
        }
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled!!) 1 else 0)
        }
    }
}
