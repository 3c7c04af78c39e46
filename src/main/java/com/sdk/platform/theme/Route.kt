/*
 * Holds a selected value and an exact URL, which Gson maps from "selected" and "exact_url" (the
 * latter is named exactUrl in Kotlin), and parcels them as two strings.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class Route(
    @field:SerializedName("selected")
    var selected: String? = null,
    
    @field:SerializedName("exact_url")
    var exactUrl: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selected)
        dest.writeString(exactUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Route> = object : Creator<Route> {
            override fun createFromParcel(source: Parcel): Route {
                // Arguments are read left to right, so selected must stay the first string written
                // and exactUrl the second.
                return Route(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Route?> {
                return arrayOfNulls(size)
            }
        }
    }
}
