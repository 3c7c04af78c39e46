/*
 * Holds an optional key and value string pair, mapped by Gson from JSON keys and passed through
 * Android Parcels as two strings in a fixed order.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailProperties(
    @field:SerializedName("key") var key: String? = null,
    @field:SerializedName("value") var value: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<EmailProperties> {
        override fun createFromParcel(parcel: Parcel): EmailProperties {
            // Reads key then value, the same order writeToParcel writes them; a null written for
            // either comes back as null.
            return EmailProperties(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmailProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailProperties> = Creator()
    }
}
