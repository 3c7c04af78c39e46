/*
 * Request body that pairs a domain URL with a nullable custom_domain flag, usable with Gson and
 * parcelable on Android. The parcel holds the URL string, followed by the flag's presence marker
 * and then its value.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DomainSuggestionsRequestSchema (

    @SerializedName("domain_url")
    var domainUrl: String? = null,
    @SerializedName("custom_domain")
    var customDomain: Boolean? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainSuggestionsRequestSchema> = DomainSuggestionsRequestSchema.Creator()
    }

    class Creator : Parcelable.Creator<DomainSuggestionsRequestSchema> {
        override fun createFromParcel(parcel: Parcel): DomainSuggestionsRequestSchema {
            return DomainSuggestionsRequestSchema(parcel)
        }

        override fun newArray(size: Int): Array<DomainSuggestionsRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(domainUrl)
        // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0. The constructor
        // decodes these by checking the marker before it reads the value, so false and null come
        // back as different results.
        customDomain.let {
            if(it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if(it) 1 else 0)
            }

        }
    }
}
