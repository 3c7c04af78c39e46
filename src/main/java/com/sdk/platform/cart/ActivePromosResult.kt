/*
 * Holds one promotion entry as Gson parses it and carries it across a Parcel. All ten fields are
 * written and read in the same declared order. Nine are nullable strings, and isHidden is a
 * flagged boolean. Adding or moving a field means changing writeToParcel and createFromParcel
 * together.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivePromosResult(

    @field:SerializedName("entity_slug") var entitySlug: String? = null,
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("modified_on") var modifiedOn: String? = null,
    @field:SerializedName("example") var example: String? = null,
    @field:SerializedName("entity_type") var entityType: String? = null,
    @field:SerializedName("created_on") var createdOn: String? = null,
    @field:SerializedName("is_hidden") var isHidden: Boolean? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("subtitle") var subtitle: String? = null,
    @field:SerializedName("description") var description: String? = null


) : Parcelable {

    class Creator : Parcelable.Creator<ActivePromosResult> {

        override fun createFromParcel(source: Parcel): ActivePromosResult {

            // Strings need no presence flag, because readString gives back null for a string that
            // was written as null.
            val entitySlug = source.readString()
            val title = source.readString()
            val modifiedOn = source.readString()
            val example = source.readString()
            val entityType = source.readString()
            val createdOn = source.readString()
            // A 0 flag means isHidden was null and no second int follows. Otherwise the next int
            // holds the value; for example, 1 then 0 gives false.
            val isHidden = if (source.readInt() == 0) {
                null
            } else {
                source.readInt() != 0
            }
            val type = source.readString()
            val subtitle = source.readString()
            val description = source.readString()
            return ActivePromosResult(entitySlug, title, modifiedOn, example, entityType, createdOn, isHidden, type, subtitle, description)
        }

        override fun newArray(size: Int): Array<ActivePromosResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entitySlug)
        dest.writeString(title)
        dest.writeString(modifiedOn)
        dest.writeString(example)
        dest.writeString(entityType)
        dest.writeString(createdOn)
        // A plain int cannot tell null from false, so a null isHidden takes one int in the parcel
        // and a set one takes two.
        if (isHidden == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHidden == true) 1 else 0)
        }
        dest.writeString(type)
        dest.writeString(subtitle)
        dest.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActivePromosResult> = Creator()
    }
}
