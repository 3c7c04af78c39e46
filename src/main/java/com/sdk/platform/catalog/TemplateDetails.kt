/*
 * Holds a catalog template's descriptive fields, filled from JSON keys by Gson through the
 * SerializedName annotations, and flattens them into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: three string lists, then
 * description and id, then the four nullable Booleans, then logo, name, slug and tag. The parcel
 * has no field names or markers, so reordering, adding or removing a field on one side only shifts
 * every later read onto the wrong value.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null instead of failing.
 */
data class TemplateDetails(
    @get:JvmName("getAttributes")
    @SerializedName("attributes")
    var attributes: ArrayList<String>? = null,

    @get:JvmName("getCategories")
    @SerializedName("categories")
    var categories: ArrayList<String>? = null,

    @get:JvmName("getDepartments")
    @SerializedName("departments")
    var departments: ArrayList<String>? = null,

    @get:JvmName("getDescription")
    @SerializedName("description")
    var description: String? = null,

    @get:JvmName("getId")
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("is_active")
    var isActive: Boolean? = null,

    @SerializedName("is_archived")
    var isArchived: Boolean? = null,

    @SerializedName("is_expirable")
    var isExpirable: Boolean? = null,

    @SerializedName("is_physical")
    var isPhysical: Boolean? = null,

    @get:JvmName("getLogo")
    @SerializedName("logo")
    var logo: String? = null,

    @get:JvmName("getName")
    @SerializedName("name")
    var name: String? = null,

    @get:JvmName("getSlug")
    @SerializedName("slug")
    var slug: String? = null,

    @get:JvmName("getTag")
    @SerializedName("tag")
    var tag: String? = null,

) : Parcelable {

    /**
     * The sequence of writes here is the parcel format, and createFromParcel reads it back in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList accepts a null list, and createStringArrayList gives null back for it,
        // so absent lists survive the round trip.
        parcel.writeStringList(attributes)
        parcel.writeStringList(categories)
        parcel.writeStringList(departments)
        parcel.writeString(description)
        parcel.writeString(id)
        // A null Boolean writes a single 0, while a set one writes 1 and then its value. For
        // example, false becomes 1,0, true becomes 1,1 and null becomes just 0, so the reader must
        // check the first int before it reads a second one.
        parcel.writeInt(isActive.let { if (it == null) 0 else 1 })
        if (isActive != null) {
            parcel.writeInt(isActive!!.let { if (it) 1 else 0 })
        }
        parcel.writeInt(isArchived.let { if (it == null) 0 else 1 })
        if (isArchived != null) {
            parcel.writeInt(isArchived!!.let { if (it) 1 else 0 })
        }
        parcel.writeInt(isExpirable.let { if (it == null) 0 else 1 })
        if (isExpirable != null) {
            parcel.writeInt(isExpirable!!.let { if (it) 1 else 0 })
        }
        parcel.writeInt(isPhysical.let { if (it == null) 0 else 1 })
        if (isPhysical != null) {
            parcel.writeInt(isPhysical!!.let { if (it) 1 else 0 })
        }
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(tag)
    }

    /**
     * The fields carry no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateDetails> {
        override fun createFromParcel(parcel: Parcel): TemplateDetails {
            // Each nullable Boolean is stored as a presence flag followed by its value
            return TemplateDetails(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Used by the Parcelable framework to allocate typed arrays before filling them.
         */
        override fun newArray(size: Int): Array<TemplateDetails?> {
            return arrayOfNulls(size)
        }
    }
}
