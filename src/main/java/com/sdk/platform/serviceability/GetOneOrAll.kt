/*
 * Pairs an operation id with optional GetOneOrAllParams so Gson can map them and Android can
 * parcel them. The string is written first, then a 1/0 flag and, when the flag is 1, the params'
 * own data, and the private constructor reads them in that order.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetOneOrAll(

    @SerializedName("operation_id")
    var operationId: String? = null,

    @SerializedName("params")
    var params: GetOneOrAllParams? = null

):Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it==0) null else GetOneOrAllParams.createFromParcel(parcel) })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationId)
        // When params is null only the 0 flag is written, and the reader then skips the params
        // read.
        dest.writeInt(if (params!=null)1 else 0)
        params?.writeToParcel(dest,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetOneOrAll> {
        override fun createFromParcel(parcel: Parcel): GetOneOrAll {
            return GetOneOrAll(parcel)
        }

        override fun newArray(size: Int): Array<GetOneOrAll?> {
            return arrayOfNulls(size)
        }
    }
}
