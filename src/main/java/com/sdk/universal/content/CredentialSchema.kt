/*
 * Holds one credential record parsed by Gson from JSON keys such as _id and is_enable, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so any
 * change to one list must be made in the other. Strings go through writeString, which carries null
 * by itself. Every other nullable field is written after an int presence flag.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CredentialSchema(
    @field:SerializedName("_id") private val id: String? = null,
    @field:SerializedName("configuration") private val configuration: ConfigurationSchema? = null,
    @field:SerializedName("entity_type") private val entityType: String? = null,
    @field:SerializedName("type") private val type: String? = null,
    @field:SerializedName("is_enable") private val isEnable: Boolean? = null,
    @field:SerializedName("updated_at") private val updatedAt: String? = null,
    @field:SerializedName("created_at") private val createdAt: String? = null,
    @field:SerializedName("__v") private val v: Double? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The nested configuration is written only after a flag of 1. Reading it back depends on
        // ConfigurationSchema.CREATOR consuming exactly what its own writeToParcel wrote, so that
        // the fields after it stay aligned.
        dest.writeInt(configuration?.let { 1 } ?: 0)
        if (configuration != null)
            configuration.writeToParcel(dest, flags)
        dest.writeString(entityType)
        dest.writeString(type)
        // isEnable takes two ints when it is set. False writes 1 then 0 and reads back as false,
        // while null writes only 0 and reads back as null.
        dest.writeInt(isEnable?.let { 1 } ?: 0)
        if (isEnable != null)
            dest.writeInt(if (isEnable) 1 else 0)
        dest.writeString(updatedAt)
        dest.writeString(createdAt)
        dest.writeInt(v?.let { 1 } ?: 0)
        if (v != null)
            dest.writeDouble(v)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialSchema> =
            object : Parcelable.Creator<CredentialSchema> {
                override fun createFromParcel(source: Parcel): CredentialSchema =
                    CredentialSchema(
                        source.readString(),
                        source.readInt().let { if (it == 0) null else ConfigurationSchema.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if (it != 0) source.readDouble() else null }
                    )

                override fun newArray(size: Int): Array<CredentialSchema?> = arrayOfNulls(size)
            }
    }
}
