/*
 * Wraps one optional message string, which Gson maps from the JSON key "message". It passes
 * through a Parcel as a single string that may be null.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotFound(

    @SerializedName("message")
    var message: String? = null

): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances. newArray returns an array of nulls for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<NotFound> {
        override fun createFromParcel(parcel: Parcel): NotFound {
            return NotFound(parcel)
        }

        override fun newArray(size: Int): Array<NotFound?> {
            return arrayOfNulls(size)
        }
    }
}
