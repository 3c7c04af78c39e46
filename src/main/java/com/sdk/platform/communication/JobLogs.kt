/*
 * Holds a page of JobLog items together with Page data, and turns both into a Parcel and back. An
 * int flag comes before each nullable field, 0 for null and 1 for present. The constructor reads
 * flags and values in the order that writeToParcel writes them.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class JobLogs(
    @SerializedName("items")
    var items : ArrayList<JobLog>?= null,

    @SerializedName("page")
    var page : Page?= null

): Parcelable {
    /**
     * For two items and no page, the parcel holds 1, 2, both JobLog bodies, then 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<JobLog>(size).apply {
                repeat(size) { add(JobLog.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() != 0) Page.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(items == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(items?.size ?: 0)
            // Items are written inline without class names, so reading them back depends on
            // JobLog.CREATOR.
            items?.forEach { it.writeToParcel(parcel, flags) }
        }
        if(page == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            page?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobLogs> {
        override fun createFromParcel(parcel: Parcel): JobLogs {
            return JobLogs(parcel)
        }

        override fun newArray(size: Int): Array<JobLogs?> {
            return arrayOfNulls(size)
        }
    }

}
