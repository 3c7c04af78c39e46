/*
 * Holds a page of Job items together with Page data for transfer in a Parcel, in the same layout
 * as JobLogs. An int flag of 0 marks a null field, and a list that is present is followed by its
 * size and then each Job written inline.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class Jobs(

    @SerializedName("items")
    var items : ArrayList<Job>?= null,

    @SerializedName("page")
    var page : Page?= null

): Parcelable {
    /**
     * Reads the flag, the size and the Job bodies, then the page flag, in the exact order that
     * writeToParcel writes them. An empty list reads back as an empty list, not as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Job>(size).apply {
                repeat(size) { add(Job.CREATOR.createFromParcel(parcel)) }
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

    companion object CREATOR : Parcelable.Creator<Jobs> {
        override fun createFromParcel(parcel: Parcel): Jobs {
            return Jobs(parcel)
        }

        override fun newArray(size: Int): Array<Jobs?> {
            return arrayOfNulls(size)
        }
    }


}
