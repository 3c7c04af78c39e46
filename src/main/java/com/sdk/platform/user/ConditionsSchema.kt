/*
 * Holds a condition as three nullable strings, like Conditions but with no key, mapped for Gson
 * and carried through Android Parcels.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConditionsSchema (
    @SerializedName("user_attribute_definition_id")
    var userAttributeDefinitionId :kotlin.String?=null ,
    @SerializedName("type" )
    var type :kotlin.String?=null ,
    @SerializedName("value" )
    var value :kotlin.String?=null
    )
    :Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Writes id, type and value in this order, which createFromParcel mirrors. A new field has to
     * be added at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.userAttributeDefinitionId)
        dest.writeString(this.type)
        dest.writeString(this.value)
    }
    companion object CREATOR : Parcelable.Creator<ConditionsSchema> {
        override fun createFromParcel(parcel: Parcel): ConditionsSchema {
            return ConditionsSchema(
                userAttributeDefinitionId =  parcel.readString(),
                type = parcel.readString(),
                value = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConditionsSchema?> {
            return arrayOfNulls(size)
        }
    }
}
