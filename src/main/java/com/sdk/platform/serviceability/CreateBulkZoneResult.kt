/*
 * Wraps a single untyped zone_id returned by bulk zone creation, mapped by Gson and passed through
 * a Parcel. Because the id can be of any type, it is written and read with Parcel's type-tagged
 * writeValue and readValue.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateBulkZoneResult(

    @SerializedName("zone_id")
    var zoneId: Any? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any supported type or null is tagged and written, so the reader gets back the same kind
        // of value.
        dest.writeValue(zoneId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateBulkZoneResult> = Creator()
    }

    class Creator : Parcelable.Creator<CreateBulkZoneResult> {
        override fun createFromParcel(parcel: Parcel): CreateBulkZoneResult {
            return CreateBulkZoneResult(
                zoneId = parcel.readValue(CreateBulkZoneResult::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<CreateBulkZoneResult?> {
            return arrayOfNulls(size)
        }
    }
}
