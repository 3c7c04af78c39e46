/*
 * Holds one attribute assignment, a definition id plus a value of any type, mapped for Gson and
 * passed through Android Parcels.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BulkUserAttributeRequestBody (
    @SerializedName("definition_id")
    var definitionId :kotlin.String?=null ,
    @SerializedName("value" )
    var value: kotlin.Any?=null
    )
    :Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Fields are written id first, then value, and createFromParcel reads them in that order.
     * writeValue tags the value's type, so the value must be a kind Parcel supports, like a
     * string, number, list or map, or writing throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(this.definitionId)
        dest.writeValue(this.value)
    }
    companion object CREATOR : Parcelable.Creator<BulkUserAttributeRequestBody> {
        override fun createFromParcel(parcel: Parcel): BulkUserAttributeRequestBody {
            return BulkUserAttributeRequestBody(
                definitionId =  parcel.readString(),
                value =  parcel.readValue(BulkUserAttributeRequestBody::class.java.classLoader)
                )
        }
        override fun newArray(size: Int): Array<BulkUserAttributeRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
