/*
 * Holds one field definition, filled from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the private Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Each nullable Boolean, Int and list is preceded by a presence flag int, so a null value survives
 * the round trip. Nested validations are written and rebuilt through FieldValidations' own
 * writeToParcel and CREATOR.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FieldDefinitionSchema (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("resource")
    var resource: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("namespace")
    var namespace: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("multi_value")
    var multiValue: Boolean? = null,
    @SerializedName("validations")
    var validations: ArrayList<FieldValidations>? = null,
    @SerializedName("company_id")
    var companyId: String? = null,
    @SerializedName("required")
    var required: Boolean? = null,
    @SerializedName("is_deleted")
    var isDeleted: Boolean? = null,
    @SerializedName("type_name")
    var typeName: String? = null,
    @SerializedName("invalid_fields_count")
    var invalidFieldsCount: Int? = null
): Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any added or moved field
     * must change on both sides, or every later read takes the wrong bytes.
     */
    private constructor(parcel: Parcel) : this(){
        id = parcel.readString();
        resource = parcel.readString();
        name = parcel.readString();
        namespace = parcel.readString();
        slug = parcel.readString();
        description = parcel.readString();
        type = parcel.readString();
        // A flag of 0 means null with nothing after it, and any other flag means a second int
        // follows with the value, so true travels as 1,1 and null as a single 0.
        if (parcel.readInt() == 0) {
            multiValue = null
        } else {
            multiValue = parcel.readInt() != 0
        }
        if (parcel.readInt() == 0) {
            validations = null
        } else {
            // For two validations the stream holds 1, then 2, then each element's fields in turn,
            // and this count controls how many elements are read.
            val size = parcel.readInt()
            validations = ArrayList<FieldValidations>(size).apply {
                for (i in 0 until size) {
                    add(FieldValidations.CREATOR.createFromParcel(parcel))
                }
            }
        }

        companyId = parcel.readString();
        if (parcel.readInt() == 0) {
            required = null
        } else {
            required = parcel.readInt() != 0
        }
        if (parcel.readInt() == 0) {
            isDeleted = null
        } else {
            isDeleted = parcel.readInt() != 0
        }

        typeName = parcel.readString();
        // A stream of 1,5 gives 5, while a lone 0 gives null instead of a default of zero.
        if (parcel.readInt() == 0) {
            invalidFieldsCount = null
        } else {
            invalidFieldsCount = parcel.readInt()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(resource)
        dest.writeString(name)
        dest.writeString(namespace)
        dest.writeString(slug)
        dest.writeString(description)
        dest.writeString(type)
        // The Strings above go straight to writeString because Parcel records null Strings itself,
        // but Boolean and Int need the explicit flag written here.
        if (multiValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (multiValue!!) 1 else 0)
        }
        if (validations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so that the reading constructor knows how many
            // FieldValidations to create.
            dest.writeInt(validations!!.size)
            for (fieldValidation in validations!!) {
                fieldValidation.writeToParcel(dest, flags)
            }
        }
        dest.writeString(companyId)
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required!!) 1 else 0)
        }
        if (isDeleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDeleted!!) 1 else 0)
        }
        dest.writeString(typeName)
        if (invalidFieldsCount == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(invalidFieldsCount!!)
        }
    }

    /**
     * Android looks for the static field named CREATOR to rebuild instances, and naming the
     * companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<FieldDefinitionSchema> {
        override fun createFromParcel(parcel: Parcel): FieldDefinitionSchema {
            return FieldDefinitionSchema(parcel)
        }

        override fun newArray(size: Int): Array<FieldDefinitionSchema?> {
            return arrayOfNulls(size)
        }
    }
}
