/*
 * Carries a file_url of any type and a product_type string for bulk zone creation, mapped by Gson
 * and passed through a Parcel. The untyped fileUrl goes through writeValue and readValue, which
 * record and restore the value's type along with the value.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateBulkZoneData(

    @SerializedName("file_url")
    var fileUrl: Any? = null,

    @SerializedName("product_type")
    var productType: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue stores a type tag before the value, so null or any type that Parcel supports
        // can be written, and an unsupported type throws here.
        dest.writeValue(fileUrl)
        dest.writeString(productType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateBulkZoneData> = Creator()
    }

    class Creator : Parcelable.Creator<CreateBulkZoneData> {
        override fun createFromParcel(parcel: Parcel): CreateBulkZoneData {
            return CreateBulkZoneData(
                fileUrl = parcel.readValue(CreateBulkZoneData::class.java.classLoader),
                productType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CreateBulkZoneData?> {
            return arrayOfNulls(size)
        }
    }
}
