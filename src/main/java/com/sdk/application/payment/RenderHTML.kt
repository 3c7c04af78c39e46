/*
 * Holds a returntype string and a base64_html string from JSON, and parcels both as plain strings
 * in field order.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RenderHTML(@SerializedName("returntype")
                     var returntype: String? = null,
                      @SerializedName("base64_html")
                     var base64Html: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(returntype)
        parcel.writeString(base64Html)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RenderHTML> {
        override fun createFromParcel(parcel: Parcel): RenderHTML {
            // The reads must follow the write order, returntype first and then base64Html, and
            // Kotlin evaluates these arguments left to right.
            return RenderHTML(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RenderHTML?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenderHTML> = Creator()
    }
}
