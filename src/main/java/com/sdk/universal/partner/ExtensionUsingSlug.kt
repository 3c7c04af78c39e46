/*
 * Carries a nested record of strings, string lists and Parcelable sub-objects mapped from JSON by
 * Gson, and makes it Parcelable. writeToParcel writes every field in declaration order and hands
 * each nullable Parcelable field to writeOptional. The Parcel constructor reads the fields back in
 * that same order using each type's creator and readPlans. Because reads consume the parcel
 * sequentially, any field that is added, removed or reordered must be changed identically in both
 * places.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ExtensionUsingSlug (

    @SerializedName("category") val category : CategoryCommon? = null,
    @SerializedName("contact_info") val contactInfo : ContactInfo? = null,
    @SerializedName("created_at") val createdAt : String? = null,
    @SerializedName("current_status") val currentStatus : String? = null,
    @SerializedName("details") val details : Details? = null,
    @SerializedName("extension_id") val extensionId : String? = null,
    @SerializedName("coming_soon") val comingSoon : CommingSoon? = null,
    @SerializedName("listing_info") val listingInfo : ListingInfo? = null,
    @SerializedName("modified_at") val modifiedAt : String? = null,
    @SerializedName("organization") val organization : Organization? = null,
    @SerializedName("organization_id") val organizationId : String? = null,
    @SerializedName("plan_type") val planType : String? = null,
    @SerializedName("plans") val plans : ArrayList<Plans>? = null,
    @SerializedName("plans_url") val plansUrl : String? = null,
    @SerializedName("scope") val scope : ArrayList<String>? = null,
    @SerializedName("slug") val slug : String? = null,
    @SerializedName("_id") val id : String? = null

):Parcelable {
    /**
     * Each "readInt() == 0" check consumes the flag that writeOptional wrote before an object. For
     * example, createdAt is read only after both the category block and the contactInfo block have
     * been consumed, so this sequence must line up with writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<CategoryCommon>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ContactInfo>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<CommingSoon>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ListingInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Organization.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        readPlans(parcel),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()) {
    }

    // Nullable objects and lists are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these calls defines the wire layout. A null category writes just 0, while a
        // present one writes 1 followed by its own fields.
        writeOptional(parcel, category, flags)
        writeOptional(parcel, contactInfo, flags)
        parcel.writeString(createdAt)
        parcel.writeString(currentStatus)
        writeOptional(parcel, details, flags)
        parcel.writeString(extensionId)
        writeOptional(parcel, comingSoon, flags)
        writeOptional(parcel, listingInfo, flags)
        parcel.writeString(modifiedAt)
        writeOptional(parcel, organization, flags)
        parcel.writeString(organizationId)
        parcel.writeString(planType)
        // Plans is a list, so it gets a flag plus a count instead of writeOptional. Two plans
        // write 1, 2, then each Plans' fields in turn, and readPlans reads this block back.
        if (plans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plans.size)
            for (item in plans) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(plansUrl)
        // scope relies on writeStringList's null marker, which createStringArrayList matches in
        // the constructor.
        parcel.writeStringList(scope)
        parcel.writeString(slug)
        // id, mapped from "_id", is written last, and any field appended after it must also be
        // read last in the Parcel constructor.
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0



    companion object CREATOR : Parcelable.Creator<ExtensionUsingSlug> {
        override fun createFromParcel(parcel: Parcel): ExtensionUsingSlug = ExtensionUsingSlug(parcel)
        override fun newArray(size: Int): Array<ExtensionUsingSlug?> = arrayOfNulls(size)

        /**
         * Returns null for a 0 flag. Otherwise it reads the count and builds that many Plans
         * through Plans.CREATOR. A count of 0 yields an empty list, keeping null and empty
         * distinct across the round trip.
         */
        private fun readPlans(parcel: Parcel): ArrayList<Plans>? {
            if (parcel.readInt() == 0) return null
            val size = parcel.readInt()
            val list = ArrayList<Plans>(size)
            for (index in 0 until size) {
                list.add(Plans.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        /**
         * Writes 0 for null, or 1 followed by the value's own writeToParcel output. It accepts any
         * Parcelable, so the creator chosen on the read side decides which type is rebuilt.
         */
        private fun writeOptional(parcel: Parcel, value: Parcelable?, flags: Int) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            }
        }
    }
}
