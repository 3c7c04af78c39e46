/*
 * Holds a job id for a trigger request, mapped to the JSON key job_id and passed through a Parcel
 * as a single nullable string.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TriggerJobPayload(

    @SerializedName("job_id")
    var jobId: String? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jobId)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<TriggerJobPayload> {
        override fun createFromParcel(parcel: Parcel): TriggerJobPayload {
            // writeString and readString both carry null, so a null jobId round-trips as null.
            return TriggerJobPayload(parcel.readString())
        }

        override fun newArray(size: Int): Array<TriggerJobPayload?> {
            return arrayOfNulls(size)
        }
    }
}
