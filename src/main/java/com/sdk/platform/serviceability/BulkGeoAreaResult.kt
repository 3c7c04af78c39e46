/*
 * Wraps one geo-area id read from the JSON key geoarea_id and makes it Parcelable; the parcel
 * carries only that single nullable string.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BulkGeoAreaResult(

    @SerializedName("geoarea_id")
    var geoareaId: String? = null

) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null id is written and read back as null by the Parcel string calls.
            writeString(geoareaId)
        }
    }

    companion object CREATOR : Parcelable.Creator<BulkGeoAreaResult> {
        override fun createFromParcel(parcel: Parcel): BulkGeoAreaResult {
            return BulkGeoAreaResult(parcel.readString())
        }

        override fun newArray(size: Int): Array<BulkGeoAreaResult?> {
            return arrayOfNulls(size)
        }
    }

}
