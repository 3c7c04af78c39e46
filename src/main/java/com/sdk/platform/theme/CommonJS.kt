/*
 * Wraps one script link, mapped from JSON by Gson and parcelled as a single nullable string that
 * its Creator reads back.
 */
package com.sdk.platform.theme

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

        override fun newArray(size: Int): Array<CommonJS?> {
            // Supplies a typed array of the requested size for the Parcelable contract, with every
            // slot null.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonJS> = Creator()
    }
}
