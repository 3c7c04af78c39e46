/*
 * Holds one job log record that Gson fills from JSON through the SerializedName keys, and turns it
 * into an Android Parcel and back. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JobLog(
    @SerializedName("imported")
    var imported : Any?= null,

    @SerializedName("processed")
    var processed : Any?= null,

    @SerializedName("_id")
    var id : String?= null,

    @SerializedName("job")
    var job : String?= null,

    @SerializedName("campaign")
    var campaign : String?= null,

    @SerializedName("created_at")
    var createdAt : String?= null,

    @SerializedName("updated_at")
    var updatedAt : String?= null,

    @SerializedName("__v")
    var v : Int?= null

): Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so a mismatch would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(JobLog::class.java.classLoader),
        parcel.readValue(JobLog::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading 0 marks a missing value
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(imported)
        parcel.writeValue(processed)
        parcel.writeString(id)
        parcel.writeString(job)
        parcel.writeString(campaign)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // The local copy lets the mutable property be smart-cast to Int after the null check.
        val v = this.v
        if (v == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(v)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Appears as the static CREATOR field that Android looks up to rebuild JobLog objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<JobLog> {
        override fun createFromParcel(parcel: Parcel): JobLog {
            return JobLog(parcel)
        }

        override fun newArray(size: Int): Array<JobLog?> {
            return arrayOfNulls(size)
        }
    }

}
