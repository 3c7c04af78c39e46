/*
 * Holds one condition as four nullable strings (an attribute definition id, a type, a value and a
 * key), mapped for Gson and carried through Android Parcels.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Conditions (
    @SerializedName("user_attribute_definition_id")
    var userAttributeDefinitionId :kotlin.String?=null ,
    @SerializedName("type" )
    var type :kotlin.String?=null ,
    @SerializedName("value" )
    var value :kotlin.String?=null ,
    @SerializedName("key" )
    var key :kotlin.String?=null
    ):Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Order matters here: createFromParcel reads the four strings in exactly this sequence.
     * Reordering either side would shift values, for example putting type into
     * userAttributeDefinitionId. Null fields round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.userAttributeDefinitionId)
        dest.writeString(this.type)
        dest.writeString(this.value)
        dest.writeString(this.key)
    }

    companion object CREATOR : Parcelable.Creator<Conditions> {
        override fun createFromParcel(parcel: Parcel): Conditions {
            return Conditions(
                userAttributeDefinitionId =  parcel.readString(),
                type =  parcel.readString(),
                value =  parcel.readString(),
                key =  parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Conditions?> {
            return arrayOfNulls(size)
        }
    }

}
