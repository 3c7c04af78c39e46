/*
 * Holds a document's value, type, verification flag, legal name and URL as optional Gson-mapped
 * fields, and writes them to a Parcel in a fixed order that createFromParcel reads back in the
 * same sequence.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Document(
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("verified")
        var verified: Boolean? = null,
        @SerializedName("legal_name")
        var legalName: String? = null,
        @SerializedName("url")
        var url: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(type)
        // A nullable Boolean has no direct Parcel form, so it is written as a presence int
        // followed by the value: null gives 0, true gives 1 then 1, and false gives 1 then 0.
        if (verified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (verified == true) 1 else 0)
        }
        dest.writeString(legalName)
        dest.writeString(url)
    }

    companion object CREATOR: Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document (
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()!= 0,
        parcel.readString(),
        parcel.readString()
        )
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

}
