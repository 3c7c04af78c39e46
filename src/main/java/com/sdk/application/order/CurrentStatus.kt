/*
 * Holds a status update (time, name, status and journey type) as nullable strings that Gson fills
 * from JSON, and carries it through an Android Parcel using writeToParcel and the Parcel
 * constructor that CREATOR calls.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrentStatus(
    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("journey_type")
    var journeyType: String? = null
): Parcelable{
    /**
     * Must read the four strings in exactly the order writeToParcel writes them, because swapping
     * two lines would quietly put, for example, the name into updatedAt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updatedAt)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(journeyType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentStatus> {
        override fun createFromParcel(parcel: Parcel): CurrentStatus {
            return CurrentStatus(parcel)
        }

        override fun newArray(size: Int): Array<CurrentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
