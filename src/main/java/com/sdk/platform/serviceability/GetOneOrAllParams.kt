/*
 * Bundles an optional path object and an optional query object for Gson mapping and Parcel
 * transport. Each one is written as a 1/0 presence int, followed when present by that object's own
 * parcel data, path before query, and the constructor reads them back in that same order.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetOneOrAllParams(

    @SerializedName("path")
    var path: GetOneOrAllPath? = null,

    @SerializedName("query")
    var query: GetOneOrAllQuery? = null

):Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it==0) null else GetOneOrAllPath.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let {
            // When path was null only its 0 flag was written, so the next int read is the query
            // flag.
            if (it==0) null else GetOneOrAllQuery.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (path!=null)1 else 0)
        path?.writeToParcel(dest,flags)
        dest.writeInt(if (query!=null)1 else 0)
        query?.writeToParcel(dest,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetOneOrAllParams> {
        override fun createFromParcel(parcel: Parcel): GetOneOrAllParams {
            return GetOneOrAllParams(parcel)
        }

        override fun newArray(size: Int): Array<GetOneOrAllParams?> {
            return arrayOfNulls(size)
        }
    }
}
