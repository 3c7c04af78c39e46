/*
 * Holds a landing page record whose fields are mapped by Gson, and lets it travel through an
 * Android Parcel. writeToParcel writes the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that sequence, so the two methods must
 * always be changed together. Nested objects are written by their own writeToParcel and rebuilt by
 * their own CREATOR.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.content.DateMeta

data class LandingPageSchema(
    @field:SerializedName("slug") var slug: String? = null,
    @field:SerializedName("action") var action: Action? = null,
    @field:SerializedName("platform") var platform: ArrayList<String>? = null,
    @field:SerializedName("created_by") var createdBy: CreatedBySchema? = null,
    @field:SerializedName("date_meta") var dateMeta: DateMeta? = null,
    @field:SerializedName("_id") var id: String? = null,
    @field:SerializedName("application") var application: String? = null,
    @field:SerializedName("archived") var archived: Boolean? = null,
    @field:SerializedName("_custom_json") var customJson: HashMap<String, Any>? = null
) : Parcelable {

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null itself, so plain strings need no presence flag.
        dest.writeString(slug)
        // Copying the var into a local lets the null check smart-cast it.
        val action = this.action
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        // writeStringList records null or the list length itself and pairs with
        // createStringArrayList in the reader.
        dest.writeStringList(platform)
        val createdBy = this.createdBy
        if (createdBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            createdBy.writeToParcel(dest, flags)
        }
        val dateMeta = this.dateMeta
        if (dateMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dateMeta.writeToParcel(dest, flags)
        }
        dest.writeString(id)
        dest.writeString(application)
        val archived = this.archived
        if (archived == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The value is written after the flag, so false writes 1, 0, true writes 1, 1, and
            // null writes only 0.
            dest.writeInt(if (archived) 1 else 0)
        }
        val customJson = this.customJson
        if (customJson == null) {
            dest.writeInt(0)
            // customJson is the last field, so returning here ends the parcel.
            return
        }
        dest.writeInt(1)
        // The entry count comes first so the reader knows how many key/value pairs follow; each
        // value must be a type Parcel.writeValue accepts.
        dest.writeInt(customJson.size)
        for ((key, value) in customJson) {
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LandingPageSchema> {
        override fun createFromParcel(parcel: Parcel): LandingPageSchema {
            val slug = parcel.readString()
            // Each readInt consumes a presence flag written above, so reads must keep the write
            // order.
            val action = if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel)
            val platform = parcel.createStringArrayList()
            val createdBy = if (parcel.readInt() == 0) null else CreatedBySchema.CREATOR.createFromParcel(parcel)
            val dateMeta = if (parcel.readInt() == 0) null else DateMeta.CREATOR.createFromParcel(parcel)
            val id = parcel.readString()
            val application = parcel.readString()
            val archived = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val customJson: HashMap<String, Any>?
            if (parcel.readInt() == 0) {
                customJson = null
            } else {
                val size = parcel.readInt()
                // The map is typed with nullable keys and values because readString and readValue
                // may return null; it is then cast unchecked.
                val map = HashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    // The class loader is passed so readValue can rebuild Parcelable values of
                    // this package's classes.
                    map[parcel.readString()] = parcel.readValue(LandingPageSchema::class.java.classLoader)
                }
                @Suppress("UNCHECKED_CAST")
                customJson = map as HashMap<String, Any>
            }
            return LandingPageSchema(slug, action, platform, createdBy, dateMeta, id, application, archived, customJson)
        }

        override fun newArray(size: Int): Array<LandingPageSchema?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LandingPageSchema> = Creator()
    }

}
