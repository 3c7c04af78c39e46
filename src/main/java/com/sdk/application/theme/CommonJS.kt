/*
 * Wraps one nullable link string, read from the JSON key link, and makes it Parcelable. The nested
 * Creator reads back exactly the one string that writeToParcel wrote.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommonJS(
    @field:SerializedName("link")
    var link: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommonJS> {
        override fun createFromParcel(parcel: Parcel): CommonJS {
            return CommonJS(
                parcel.readString()
            )
        }

        /**
         * Parcelable.Creator requires this method; it returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int): Array<CommonJS?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonJS> = Creator()
    }
}
