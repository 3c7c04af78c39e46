/*
 * Carries one entry of a session listing (id, user agent, IP, domain, expiry and location), all as
 * nullable strings mapped from snake_case JSON by Gson. writeToParcel and the private Parcel
 * constructor must keep the same six-field order. A parcel holds no field names, so a mismatch
 * would shift every later value into the wrong property.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionListResponseInfo(
    @field:SerializedName("session_id")
    var sessionId: String? = null,

    @field:SerializedName("user_agent")
    var userAgent: String? = null,

    @field:SerializedName("ip")
    var ip: String? = null,

    @field:SerializedName("domain")
    var domain: String? = null,

    @field:SerializedName("expire_in")
    var expireIn: String? = null,

    @field:SerializedName("location")
    var location: String? = null

) : Parcelable {
    /**
     * writeString accepts null, so each field takes one slot whether it is set or not, and
     * readString gives the null back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(sessionId)
            writeString(userAgent)
            writeString(ip)
            writeString(domain)
            writeString(expireIn)
            writeString(location)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionListResponseInfo> {
        override fun createFromParcel(parcel: Parcel): SessionListResponseInfo {
            return SessionListResponseInfo(parcel)
        }

        override fun newArray(size: Int): Array<SessionListResponseInfo?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        sessionId = parcel.readString(),
        userAgent = parcel.readString(),
        ip = parcel.readString(),
        domain = parcel.readString(),
        expireIn = parcel.readString(),
        location = parcel.readString(),
    )
}
