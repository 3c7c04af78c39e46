/*
 * Carries four optional strings describing a job: type, action, trace and timestamp. Gson maps
 * them from snake_case JSON keys, and the object can be moved through a Parcel. The strings are
 * written and read in one fixed order, so adding or reordering a field means changing
 * writeToParcel and the Parcel constructor together.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MetaStructure(

    @SerializedName("job_type")
    var jobType: String? = null,

    @SerializedName("action")
    var action: String? = null,

    @SerializedName("trace")
    var trace: String? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null

): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Parcel strings can be null on their own, so no presence flag is needed before each field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jobType)
        dest.writeString(action)
        dest.writeString(trace)
        dest.writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaStructure> {
        override fun createFromParcel(parcel: Parcel): MetaStructure {
            return MetaStructure(parcel)
        }

        override fun newArray(size: Int): Array<MetaStructure?> {
            return arrayOfNulls(size)
        }
    }
}
