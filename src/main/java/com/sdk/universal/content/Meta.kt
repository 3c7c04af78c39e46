/*
 * Holds four nullable strings mapped from JSON keys by Gson, kept as raw text with no date
 * parsing. They are parcelled in one fixed order: createdBy, updatedBy, createdAt, updatedAt.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("created_by") var createdBy: String? = null,
    @SerializedName("updated_by") var updatedBy: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdBy)
        dest.writeString(updatedBy)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            // Each readString call must line up with the matching writeString above. Because all
            // four values are strings, swapping two would silently exchange their values.
            return Meta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }
}
