/*
 * Holds optional release notes and a version string, which Gson maps from the "notes" and
 * "version" JSON keys, and parcels them as two strings.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class Release(
    @field:SerializedName("notes")
    var notes: String? = null,

    @field:SerializedName("version")
    var version: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notes)
        dest.writeString(version)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Release> = object : Creator<Release> {
            override fun createFromParcel(source: Parcel): Release {
                // Kotlin evaluates arguments left to right, so the first string read becomes notes
                // and the second becomes version, matching writeToParcel.
                return Release(source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Release?> {
                return arrayOfNulls(size)
            }
        }
    }
}
