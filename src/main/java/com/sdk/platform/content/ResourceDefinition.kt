/*
 * Describes a content definition: its id, the id of the translatable resource it belongs to, a
 * JSON schema, a UI schema and bulk details. Gson maps it from JSON, and Android passes it between
 * components as a Parcelable. Writing and reading follow one fixed order: the two strings first,
 * then each nested object behind an int flag. The flag lets a null nested object be skipped,
 * because its own writeToParcel cannot be called on null.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResourceDefinition(

/**
 * ID of the content definition entity
 */
@SerializedName("_id")
var id: String? = null,

/**
 * Content Resource ID
 */
@SerializedName("translatable_resource_id")
var translatableResourceId: String? = null,

/**
 * JSON Schema
 */
@SerializedName("json_schema")
var jsonSchema: ResourceJsonSchema? = null,

/**
 * UI Schema
 */
@SerializedName("ui_schema")
var uiSchema: ResourceUISchema? = null,

    /**
 * Details for resource content bulk
 */
@SerializedName("bulk_details")
var bulkDetails: ResourceBulkDetails? = null):Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(translatableResourceId)
        // A 0 flag means the object is absent. A 1 flag means the nested object's fields follow
        // inline, so the reader must take the flag before calling that type's CREATOR.
        if (jsonSchema == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            jsonSchema!!.writeToParcel(parcel, flags)
        }
        if (uiSchema == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            uiSchema!!.writeToParcel(parcel, flags)
        }
        if (bulkDetails == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            bulkDetails!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceDefinition> {
        override fun createFromParcel(parcel: Parcel): ResourceDefinition {
            // Arguments are evaluated left to right, so each readInt consumes the flag written
            // just before its nested object. For example, a definition with only uiSchema set
            // yields flags 0, 1, 0, and only ResourceUISchema.CREATOR reads further data.
            return ResourceDefinition(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else
                    ResourceJsonSchema.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else
                    ResourceUISchema.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else
                    ResourceBulkDetails.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ResourceDefinition?> {
            return arrayOfNulls(size)
        }
    }

}
