/*
 * Holds one home-page content record parsed by Gson and makes it Parcelable. writeToParcel writes
 * id and slug as plain strings, then a flag and the nested createdBy, a flag and archived as an
 * int, three more strings, and finally a flag and v as a double. CREATOR.createFromParcel reads
 * the same sequence in constructor-argument order.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The version field here is a Double, so it travels with writeDouble and readDouble rather than as
 * an int.
 */
data class HomePageContentSchema(
    @field:SerializedName("_id") private var id: String? = null,
    @field:SerializedName("slug") private var slug: String? = null,
    @field:SerializedName("created_by") private var createdBy: CreatedBySchema? = null,
    @field:SerializedName("archived") private var archived: Boolean? = null,
    @field:SerializedName("page_type") private var pageType: String? = null,
    @field:SerializedName("created_on") private var createdOn: String? = null,
    @field:SerializedName("modified_on") private var modifiedOn: String? = null,
    @field:SerializedName("__v") private var v: Double? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(slug)
        // The local copy allows a smart cast, since the property is a mutable var.
        val createdBy = this.createdBy
        if (createdBy != null) {
            dest.writeInt(1)
            createdBy.writeToParcel(dest, flags)
        } else dest.writeInt(0)
        if (archived != null) {
            dest.writeInt(1)
            dest.writeInt(if (archived == true) 1 else 0)
        } else dest.writeInt(0)
        // These strings come after the archived flag and value, so the reader must take them at
        // that same position.
        dest.writeString(pageType)
        dest.writeString(createdOn)
        dest.writeString(modifiedOn)
        if (v != null) {
            dest.writeInt(1)
            // The reader must use readDouble at this point, because reading it with readInt would
            // shift every later value.
            dest.writeDouble(v ?: 0.0)
        } else dest.writeInt(0)
    }

    override fun toString(): String {
        return "HomePageContentSchema(id=$id, slug=$slug, createdBy=$createdBy, archived=$archived, pageType=$pageType, createdOn=$createdOn, modifiedOn=$modifiedOn, v=$v)"
    }

    companion object CREATOR : Parcelable.Creator<HomePageContentSchema> {
        /**
         * For example, a record with no creator, archived = false and v = 2.0 reads ints 0, 1, 0
         * around the strings, then 1 and the double 2.0.
         */
        override fun createFromParcel(parcel: Parcel): HomePageContentSchema = HomePageContentSchema(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else CreatedBySchema.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
        )

        override fun newArray(size: Int): Array<HomePageContentSchema?> = arrayOfNulls(size)
    }
}
