/*
 * Carries the fields of a request that defines a custom field, mapped to JSON keys by Gson
 * annotations, and copies them into and out of an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. The nullable Boolean and the
 * list each carry an int presence flag written before their value.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class CustomFieldDefinitionRequestSchema(
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("slug")
    var slug: String? = null,
    @field:SerializedName("namespace")
    var namespace: String? = null,
    @field:SerializedName("multi_value")
    var multiValue: Boolean? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("validations")
    var validations: ArrayList<FieldValidations>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which accepts null itself, so only multiValue and
     * validations need explicit presence flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            writeString(slug)
            writeString(namespace)
            // A null multiValue writes a single 0; true writes 1 then 1, and false writes 1 then
            // 0, so the reader consumes one or two ints.
            if (multiValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (multiValue!!) 1 else 0)
            }
            writeString(name)
            writeString(description)
            if (validations == null) {
                writeInt(0)
            } else {
                // After the flag comes the count, then each FieldValidations in turn; two items
                // give 1, 2, item, item, and the reader needs the count to know how many to
                // rebuild.
                writeInt(1)
                writeInt(validations!!.size)
                validations!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldDefinitionRequestSchema> =
            object : Parcelable.Creator<CustomFieldDefinitionRequestSchema> {
                // Reads each value in the exact order writeToParcel wrote it; reordering either
                // side would shift every later field.
                override fun createFromParcel(source: Parcel): CustomFieldDefinitionRequestSchema {
                    return CustomFieldDefinitionRequestSchema(
                        type = source.readString(),
                        slug = source.readString(),
                        namespace = source.readString(),
                        multiValue = if (source.readInt() ==0) null else source.readInt() != 0,
                        name = source.readString(),
                        description = source.readString(),
                        validations = if (source.readInt() == 0) null else {
                            // The size is read only after a nonzero flag, so an empty list (flag
                            // 1, size 0) comes back as an empty list, not null.
                            val size = source.readInt()
                            ArrayList<FieldValidations>(size).apply {
                                repeat(size) { _ ->
                                    add(
                                        FieldValidations.CREATOR.createFromParcel(source)
                                    )
                                }
                            }
                        }
                    )
                }

                // Supplies typed arrays of empty slots to the Parcelable framework.
                override fun newArray(size: Int): Array<CustomFieldDefinitionRequestSchema?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
