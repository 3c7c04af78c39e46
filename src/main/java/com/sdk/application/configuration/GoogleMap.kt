/*
 * Carries an optional enabled flag and optional GoogleMapCredentials and flattens both into a
 * Parcel. Each nullable field is written as a presence int followed by its value, and CREATOR
 * reads them back in the same order, so the two methods must change together.
 */
package com.sdk.application.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoogleMap(

    @SerializedName("enabled")
    var enabled: Boolean? = null,

    @SerializedName("credentials")
    var credentials: GoogleMapCredentials? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleMap> = object : Parcelable.Creator<GoogleMap> {
            override fun createFromParcel(parcel: Parcel): GoogleMap {
                // Arguments are evaluated left to right, so each presence int is read just before
                // its value.
                return GoogleMap(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else GoogleMapCredentials.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GoogleMap?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // With enabled = false and no credentials, this writes 1, 0, then 0; reading takes 1 as
        // present, 0 as false, then 0 as null.
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enabled!!) 1 else 0)
        }
        if (credentials == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            credentials!!.writeToParcel(dest, flags)
        }
    }
}
