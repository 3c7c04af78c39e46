/*
 * Describes a date-time field with a name, category, type, an optional list-enabled flag and a
 * nullable list of supported validations, mapped by Gson from JSON and passed through a Parcel. It
 * has the same properties as Date, but it parcels category before listEnabled. Because of this,
 * data written by one class cannot be read by the other's CREATOR.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Datetime(
    @SerializedName("name") var name: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("list_enabled") var listEnabled: Boolean? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("supported_validations") var supportedValidations: ArrayList<SupportedValidationsSchema>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Datetime> {
        override fun createFromParcel(parcel: Parcel): Datetime {
            // listEnabled is read as a flag int and then, if the flag is nonzero, a second int
            // where 1 means true and 0 means false. A null Boolean writes only the single 0.
            return Datetime(
                name = parcel.readString(),
                category = parcel.readString(),
                listEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                type = parcel.readString(),
                supportedValidations = if (parcel.readInt() == 0) null else ArrayList<SupportedValidationsSchema>().apply {
                    var size: Int = parcel.readInt()
                    while (size != 0) {
                        add(SupportedValidationsSchema.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Datetime?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(category)
        if (listEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            listEnabled?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(type)
        if (supportedValidations == null) {
            dest.writeInt(0)
        } else {
            // The count comes before the elements so the reader knows how many
            // SupportedValidationsSchema records to read. Each element writes its own fields.
            dest.writeInt(1)
            supportedValidations?.size?.let { dest.writeInt(it) }
            supportedValidations?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

}
