/*
 * Describes one custom item, including its creator as a nested UserSchema, mapped from JSON by
 * Gson and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel walk the twelve fields in the same order. Strings are written directly,
 * while archived, createdBy and v each sit behind an int flag that is 1 when the value is present.
 * Any field added, removed or reordered must be changed in both places, or later reads pick up the
 * wrong data.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomItemSchema(
    @field:SerializedName("_id") private val id: String? = null,
    @field:SerializedName("name") private val name: String? = null,
    @field:SerializedName("type") private val type: String? = null,
    @field:SerializedName("sub_type") private val subType: String? = null,
    @field:SerializedName("position") private val position: String? = null,
    @field:SerializedName("archived") private val archived: Boolean? = null,
    @field:SerializedName("created_by") private val createdBy: UserSchema? = null,
    @field:SerializedName("url") private val url: String? = null,
    @field:SerializedName("content") private val content: String? = null,
    @field:SerializedName("created_on") private val createdOn: String? = null,
    @field:SerializedName("modified_on") private val modifiedOn: String? = null,
    @field:SerializedName("__v") private val v: Double? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(subType)
        dest.writeString(position)
        // archived needs two ints when present. True writes 1 then 1, false writes 1 then 0, and
        // null writes a single 0.
        dest.writeInt(archived?.let { 1 } ?: 0)
        if (archived != null)
            dest.writeInt(if (archived) 1 else 0)
        // createdBy is handed to UserSchema. Its CREATOR must read back exactly what this call
        // writes, so that url and the fields after it line up.
        dest.writeInt(createdBy?.let { 1 } ?: 0)
        if (createdBy != null)
            createdBy.writeToParcel(dest, flags)
        dest.writeString(url)
        dest.writeString(content)
        dest.writeString(createdOn)
        dest.writeString(modifiedOn)
        // When present, v is written with writeDouble after the flag. The reader tests it != 0,
        // which is the same check as the == 0 tests above with the branches swapped.
        dest.writeInt(v?.let { 1 } ?: 0)
        if (v != null)
            dest.writeDouble(v)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomItemSchema> =
            object : Parcelable.Creator<CustomItemSchema> {
                override fun createFromParcel(source: Parcel): CustomItemSchema =
                    CustomItemSchema(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                        source.readInt().let { if (it == 0) null else UserSchema.CREATOR.createFromParcel(source) },
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if (it != 0) source.readDouble() else null }
                    )

                override fun newArray(size: Int): Array<CustomItemSchema?> = arrayOfNulls(size)
            }
    }
}
