/*
 * Carries a status as three nullable strings mapped from JSON keys by Gson and makes it
 * parcelable. writeToParcel writes key, display and color in that order, and the nested Creator
 * rebuilds an instance by reading them back in the same order.
 */
package com.sdk.application.lead

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *    This class represents a status object consisting of the key, display, and color values.
 */
data class Status(
        @SerializedName("key")
        var key: String?  = null,
        @SerializedName("display")
        var display: String?  = null,
        @SerializedName("color")
        var color: String?  = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are written as null strings and come back as null, so no presence flag is
     * needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(display)
        dest.writeString(color)
    }

    class Creator : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(
                    key=parcel.readString(),
                    display=parcel.readString(),
                    color=parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android runtime looks for
         * a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Status> = Creator()
    }
}
