/*
 * Carries one nullable id, mapped from the JSON key "id" by Gson, and makes it Parcelable:
 * writeToParcel writes that single string and the Creator rebuilds the object by reading it back.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreatedBySchema(
    @SerializedName("id") var id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
    }

    class Creator : Parcelable.Creator<CreatedBySchema> {
        override fun createFromParcel(parcel: Parcel): CreatedBySchema {
            // readString returns null when a null id was written, so null survives the round trip.
            return CreatedBySchema(parcel.readString())
        }

        override fun newArray(size: Int): Array<CreatedBySchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatedBySchema> = Creator()
    }
}
