/*
 * Carries one domain URL, mapped by Gson from "domain_url" and passed between Android components
 * as a Parcelable whose parcel form is that single string.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DomainStatusRequestSchema (

    @SerializedName("domain_url")
    var domainUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainStatusRequestSchema> = DomainStatusRequestSchema.Creator()
    }

    class Creator : Parcelable.Creator<DomainStatusRequestSchema> {
        override fun createFromParcel(parcel: Parcel): DomainStatusRequestSchema {
            return DomainStatusRequestSchema(parcel)
        }

        override fun newArray(size: Int): Array<DomainStatusRequestSchema?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing URL survives the round trip and readString in the
        // private constructor returns null again.
        dest.writeString(domainUrl)
    }
}
