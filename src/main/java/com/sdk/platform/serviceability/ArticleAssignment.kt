/*
 * Carries the level and strategy strings that Gson maps from JSON, and lets Android copy them
 * through a Parcel: writeToParcel writes both, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArticleAssignment(
    @SerializedName("level") var level: String? = null,
    @SerializedName("strategy") var strategy: String? = null
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; a null string comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeString(strategy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleAssignment> {
        override fun createFromParcel(parcel: Parcel): ArticleAssignment {
            return ArticleAssignment(parcel)
        }

        override fun newArray(size: Int): Array<ArticleAssignment?> {
            return arrayOfNulls(size)
        }
    }
}
