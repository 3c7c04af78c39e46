/*
 * Carries an error response's success flag, status code and message from JSON, and parcels them
 * with a presence flag before each nullable primitive so nulls survive the round trip.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocalitiesErrorResult(@SerializedName("success")

                                 var success: Boolean? = null,

                                 @SerializedName("status_code")

                                 var statusCode: Int? = null,

                                 @SerializedName("error")

                                 var error: String? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Boolean has no direct write here, so it becomes flag then 1 or 0: true gives 1, 1; false
        // gives 1, 0; null gives 0.
        if (success == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (success!!) 1 else 0)
        }
        if (statusCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(statusCode!!)
        }
        dest.writeString(error)
    }

    override fun describeContents(): Int = 0
    class Creator : Parcelable.Creator<LocalitiesErrorResult> {
        /**
         * Each nullable field reads its own flag first; a nonzero second int becomes true, and the
         * flags are consumed in the same order they were written.
         */
        override fun createFromParcel(parcel: Parcel): LocalitiesErrorResult =
            LocalitiesErrorResult(if (parcel.readInt() == 0) null else parcel.readInt() != 0, if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<LocalitiesErrorResult?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android's unparceling can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalitiesErrorResult> = Creator()
    }
}
