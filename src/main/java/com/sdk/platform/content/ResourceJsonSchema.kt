/*
 * Pairs a schema string with an optional ResourceJsonSchemaType, for Gson mapping and Android
 * Parcel transport. The string is written directly, while the nested type sits behind a 0 or 1
 * presence flag. createFromParcel reads both back in that same order.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResourceJsonSchema(

/**
 * Content schema
 */
@SerializedName("schema")
var schema: String? = null,

/**
 * Type of the content
 */
@SerializedName("type")
var type: ResourceJsonSchemaType? = null):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schema)
        if (type == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            type!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceJsonSchema> {
        override fun createFromParcel(parcel: Parcel): ResourceJsonSchema {
            // The flag is read only after readString, as writeToParcel wrote it. Swapping the two
            // would read the schema string's data as the flag.
            return ResourceJsonSchema(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else
                    ResourceJsonSchemaType.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResourceJsonSchema?> {
            return arrayOfNulls(size)
        }
    }

}
