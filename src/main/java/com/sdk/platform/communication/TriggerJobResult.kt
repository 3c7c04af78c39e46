/*
 * Wraps a nullable integer status from a trigger job response and parcels it with a presence flag
 * ahead of the value.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TriggerJobResult(

    @SerializedName("status")
    var status: Int? = null

) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is needed because writeInt cannot carry null. For status 200 the parcel holds 1
        // then 200; for null it holds just 0.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<TriggerJobResult> {
        override fun createFromParcel(parcel: Parcel): TriggerJobResult {
            return TriggerJobResult(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<TriggerJobResult?> {
            return arrayOfNulls(size)
        }
    }
}
