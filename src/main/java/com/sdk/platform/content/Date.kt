/*
 * Describes a date field with a name, category, type, an optional list-enabled flag and a nullable
 * list of supported validations, mapped by Gson from JSON keys and passed through a Parcel.
 * CREATOR reads values in exactly the order writeToParcel writes them, so adding or reordering a
 * property means changing both methods together.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Date(
    @SerializedName("name") var name: String? = null,
    @SerializedName("list_enabled") var listEnabled: Boolean? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("supported_validations") var supportedValidations: ArrayList<SupportedValidationsSchema>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Date> {
        override fun createFromParcel(parcel: Parcel): Date {
            // Each nullable non-string value starts with an int flag where 0 means null. For
            // listEnabled = true the parcel holds 1 then 1, and for false it holds 1 then 0.
            return Date(
                name = parcel.readString(),
                listEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                category = parcel.readString(),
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

        override fun newArray(size: Int): Array<Date?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        if (listEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            listEnabled?.let { dest.writeInt(if (it) 1 else 0) }
        }
        dest.writeString(category)
        dest.writeString(type)
        // A list of three validations is written as 1, 3, then three element records. An empty
        // list writes 1 then 0 and reads back as empty, not null.
        if (supportedValidations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            supportedValidations?.size?.let { dest.writeInt(it) }
            supportedValidations?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
