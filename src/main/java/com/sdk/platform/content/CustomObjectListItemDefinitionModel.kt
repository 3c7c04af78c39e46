/*
 * Carries the id, name and type of a custom object definition, mapped by Gson from JSON and
 * parceled as three strings that the private constructor reads back in the same order.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomObjectListItemDefinitionModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomObjectListItemDefinitionModel> {
        override fun createFromParcel(parcel: Parcel): CustomObjectListItemDefinitionModel {
            return CustomObjectListItemDefinitionModel(parcel)
        }

        override fun newArray(size: Int): Array<CustomObjectListItemDefinitionModel?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(inParcel: Parcel) :this(
        id = inParcel.readString(),
        name = inParcel.readString(),
        type = inParcel.readString()
    )

    /**
     * writeString accepts null, so these fields need no presence flag, unlike the nested values in
     * CustomObjectListItemSchema.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
            writeString(id)
        writeString(name)
        writeString(type)
    }

    override fun describeContents() = 0
}
