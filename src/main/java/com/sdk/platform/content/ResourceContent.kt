/*
 * Holds a type and value string pair that Gson maps from the JSON keys "type" and "value" and that
 * Android can pass between components as a Parcelable. A Parcel is read by position, so
 * writeToParcel and createFromParcel must both handle type first and value second.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResourceContent(

/**
 * Content type
 */
@SerializedName("type")
var type: String? = null,

/**
 * Value for the definition of type
 */
@SerializedName("value")
var value: String? = null):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceContent> {
        override fun createFromParcel(parcel: Parcel): ResourceContent {
            // A field written as null by writeString comes back as null from readString, so a
            // partly filled instance round-trips unchanged.
            return ResourceContent(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ResourceContent?> {
            return arrayOfNulls(size)
        }
    }

}
