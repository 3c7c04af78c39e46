/*
 * Holds one footer record that Gson fills from the JSON keys in each SerializedName, and lets it
 * cross process or component boundaries as an Android Parcel. writeToParcel flattens the twelve
 * fields in a fixed order. CREATOR.createFromParcel reads them back inline as constructor
 * arguments, which Kotlin evaluates left to right, so the write sequence and the argument sequence
 * must stay in lockstep. Nested content entries and the two creator records are written and read
 * by their own writeToParcel and CREATOR. Lists go out as a presence flag, a size, then the
 * elements.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is a private var with a null default, so Gson can fill it by reflection and the
 * reader can rebuild it through the constructor.
 */
data class FooterSchema(
    @field:SerializedName("_id") private var id: String? = null,
    @field:SerializedName("title") private var title: String? = null,
    @field:SerializedName("description") private var description: String? = null,
    @field:SerializedName("type") private var type: String? = null,
    @field:SerializedName("tags") private var tags: ArrayList<Any?>? = null,
    @field:SerializedName("published") private var published: Boolean? = null,
    @field:SerializedName("content") private var content: ArrayList<RawHtmlContentSchema>? = null,
    @field:SerializedName("footer_meta") private var footerMeta: ArrayList<Any?>? = null,
    @field:SerializedName("created_by") private var createdBy: CreatedBySchema? = null,
    @field:SerializedName("modified_by") private var modifiedBy: CreatedBySchema? = null,
    @field:SerializedName("archived") private var archived: Boolean? = null,
    @field:SerializedName("__v") private var v: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag because Parcel.writeString records null itself and
        // readString returns it.
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(type)
        // The copy into a local val lets the compiler smart-cast a mutable property to non-null
        // inside the branch.
        val tags = this.tags
        if (tags != null) {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            // writeValue tags each element with its type so readValue can rebuild it, and an
            // element of a type Parcel cannot marshal makes writeValue throw.
            tags.forEach { dest.writeValue(it) }
        } else dest.writeInt(0)
        if (published != null) {
            dest.writeInt(1)
            // After the flag the Boolean becomes an int, so false is written as 1 then 0, and null
            // is written as a single 0.
            dest.writeInt(if (published == true) 1 else 0)
        } else dest.writeInt(0)
        val content = this.content
        if (content != null) {
            dest.writeInt(1)
            dest.writeInt(content.size)
            // Elements carry no flag of their own, and the reader calls
            // RawHtmlContentSchema.CREATOR exactly size times to consume them.
            content.forEach { it.writeToParcel(dest, flags) }
        } else dest.writeInt(0)
        val footerMeta = this.footerMeta
        if (footerMeta != null) {
            dest.writeInt(1)
            dest.writeInt(footerMeta.size)
            footerMeta.forEach { dest.writeValue(it) }
        } else dest.writeInt(0)
        val createdBy = this.createdBy
        if (createdBy != null) {
            dest.writeInt(1)
            // The nested record is written in place, so its whole layout sits between this flag
            // and the modifiedBy flag.
            createdBy.writeToParcel(dest, flags)
        } else dest.writeInt(0)
        val modifiedBy = this.modifiedBy
        if (modifiedBy != null) {
            dest.writeInt(1)
            modifiedBy.writeToParcel(dest, flags)
        } else dest.writeInt(0)
        if (archived != null) {
            dest.writeInt(1)
            dest.writeInt(if (archived == true) 1 else 0)
        } else dest.writeInt(0)
        if (v != null) {
            dest.writeInt(1)
            // For example, v = 3 writes 1 then 3, while null writes only 0.
            dest.writeInt(v ?: 0)
        } else dest.writeInt(0)
    }

    override fun toString(): String {
        return "FooterSchema(id=$id, title=$title, description=$description, type=$type, tags=$tags, published=$published, content=$content, footerMeta=$footerMeta, createdBy=$createdBy, modifiedBy=$modifiedBy, archived=$archived, v=$v)"
    }

    companion object CREATOR : Parcelable.Creator<FooterSchema> {
        /**
         * Each "readInt() == 0" consumes a flag before its value. For example, null tags and
         * published = true read the ints 0, 1, 1 and give tags = null and published = true.
         */
        override fun createFromParcel(parcel: Parcel): FooterSchema = FooterSchema(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<Any?>().also { list -> repeat(parcel.readInt()) { list.add(parcel.readValue(FooterSchema::class.java.classLoader)) } },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ArrayList<RawHtmlContentSchema>().also { list -> repeat(parcel.readInt()) { list.add(RawHtmlContentSchema.CREATOR.createFromParcel(parcel)) } },
            if (parcel.readInt() == 0) null else ArrayList<Any?>().also { list -> repeat(parcel.readInt()) { list.add(parcel.readValue(FooterSchema::class.java.classLoader)) } },
            if (parcel.readInt() == 0) null else CreatedBySchema.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CreatedBySchema.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * The array starts filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<FooterSchema?> = arrayOfNulls(size)
    }
}
