/*
 * Carries a nullable success flag and error list, filled by Gson from "success" and "error", and
 * passes them through a Parcel; the private constructor must read fields in the exact order
 * writeToParcel writes them.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FailureResult(

    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("error") var error: ArrayList<Error>? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FailureResult> {
        override fun createFromParcel(parcel: Parcel) = FailureResult(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FailureResult?>(size)
    }

    /**
     * Each nullable field starts with an int marker, 0 for null and 1 for present; success then
     * follows as 1 for true, 0 for false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.run {
            // A present list stores its size next, then each Error in turn, so two errors read as
            // 1, 2, entry, entry.
            if (readInt() == 0) null else {
                val size = readInt()
                val list = ArrayList<Error>(size)
                for (i in 0 until size) list.add(Error.CREATOR.createFromParcel(this))
                list
            }
        }
    )

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (success == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (success!!) 1 else 0)
        }
        if (error == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(error!!.size)
            error!!.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
