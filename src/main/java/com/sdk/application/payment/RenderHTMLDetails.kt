/*
 * Carries one html string from JSON and parcels it as a single string, so it needs no presence
 * flag because writeString and readString keep null themselves.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RenderHTMLDetails(
    @SerializedName("html")
    var html: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(html)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RenderHTMLDetails> {
        override fun createFromParcel(parcel: Parcel): RenderHTMLDetails {
            return RenderHTMLDetails(parcel.readString())
        }

        override fun newArray(size: Int): Array<RenderHTMLDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenderHTMLDetails> = Creator()
    }

}
