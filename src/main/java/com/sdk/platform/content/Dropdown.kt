/*
 * Carries a field definition made of a name, an optional list flag, a category, a type and a list
 * of validation schemas. Gson fills it from snake_case JSON keys, and it travels through Android
 * Parcels. writeToParcel and Creator.createFromParcel must agree exactly on field order and on the
 * presence markers, because Parcel reads are purely positional. The nullable Boolean is sent as a
 * marker int followed by a value int. The list is sent as a marker, then a size, then each
 * element's own parcel form.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Dropdown(
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("list_enabled") var listEnabled: Boolean? = null,
    @field:SerializedName("category") var category: String? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("supported_validations") var supportedValidations: ArrayList<SupportedValidationsSchema>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Writes 1 only when listEnabled is set, so the reader knows a second int follows; false
        // writes 1 then 0, and null writes a lone 0.
        dest.writeInt(listEnabled.let { if (it == null) 0 else 1 })
        if (listEnabled != null) {
            dest.writeInt(if (listEnabled!!) 1 else 0)
        }
        dest.writeString(category)
        dest.writeString(type)
        // Presence marker, then size, then each element
        val validations = supportedValidations
        // A null list writes a single 0 with no size, so an empty list (1 then 0) and null stay
        // distinct when read back.
        if (validations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(validations.size)
            for (validation in validations) {
                validation.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Dropdown> {
        /**
         * Reads in the same order writeToParcel wrote: name, flag, category, type, list; swapping
         * category and type here would silently exchange their values.
         */
        override fun createFromParcel(parcel: Parcel): Dropdown {
            return Dropdown(
                parcel.readString(),
                parcel.readInt().let { booleanValue ->
                    when (booleanValue) {
                        // A 0 marker means no value int was written, so nothing more is read for
                        // this field.
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Each element is rebuilt by SupportedValidationsSchema.CREATOR, which must
                    // consume exactly what that element's writeToParcel wrote, or every later read
                    // shifts.
                    val size = parcel.readInt()
                    val list = ArrayList<SupportedValidationsSchema>(size)
                    for (i in 0 until size) {
                        list.add(SupportedValidationsSchema.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<Dropdown?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dropdown> = Creator()
    }
}
