/*
 * Carries an app string and a web string, read by Gson from the "app" and "web" keys and passed as
 * a Parcelable.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CallbackUrl(

    @SerializedName("app")
    var app: String? = null,

    @SerializedName("web")
    var web: String? = null,

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it as null, so no presence flag
        // is needed; createFromParcel must read app before web.
        dest.writeString(app)
        dest.writeString(web)
    }

    companion object CREATOR : Parcelable.Creator<CallbackUrl> {
        override fun createFromParcel(parcel: Parcel): CallbackUrl {
            return CallbackUrl(
                app = parcel.readString(),
                web = parcel.readString(),

                )
        }

        override fun newArray(size: Int): Array<CallbackUrl?> {
            return arrayOfNulls(size)
        }

    }
}
