/*
 * Holds a store-rule create request whose fields map to JSON keys through Gson annotations, and
 * carries it across Android Parcels. writeToParcel writes every field in a fixed order, and the
 * private Parcel constructor reads them back in that same order, so any change to one side must be
 * mirrored on the other. Nullable lists, maps, the Boolean and the nested conditions object get an
 * int flag first (0 for null, 1 for present), so the reader knows whether a payload follows. The
 * CREATOR companion is how Android rebuilds instances.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateStoreRuleDetailsSchema(
    @SerializedName("name")
    var name: String ? = null,
    @SerializedName("manual_priority")
    var manualPriority: ArrayList<Int> ? = null,
    @SerializedName("meta_sort_priority")
    var metaSortPriority: HashMap<String, Any> ? = null,
    @SerializedName("meta_conditions")
    var metaConditions: HashMap<String, Any> ? = null,
    @SerializedName("filters")
    var filters: String ? = null,
    @SerializedName("is_active")
    var isActive: Boolean ? = null,
    @SerializedName("conditions")
    var conditions: StoreRuleConditionSchema ? = null,
    @SerializedName("type_based_priority")
    var typeBasedPriority: ArrayList<String> ? = null,
    @SerializedName("tag_based_priority")
    var tagBasedPriority: ArrayList<String> ? = null,
    @SerializedName("store_priority")
    var storePriority: ArrayList<StorePrioritySchema> ? = null,
    @SerializedName("sort")
    var sort: ArrayList<String> ? = null
) : Parcelable {
    /**
     * Each argument consumes exactly the bytes its counterpart in writeToParcel produced, in
     * declaration order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val oListManualPriority = ArrayList<Int>()
            // After the presence flag comes a count; for example, [3, 1] is written as 1, 2, 3, 1.
            // A count of 0 runs no iterations and gives an empty list, not null.
            for (i in 1..parcel.readInt()) {
                oListManualPriority.add(parcel.readInt())
            }
            oListManualPriority
        } else null,
        if (parcel.readInt() != 0) {
            // entries are read as written, null values included
            val oListMetaSortPriority = HashMap<String?, Any?>()
            for (i in 1..parcel.readInt()) {
                oListMetaSortPriority[parcel.readString()] =
                    parcel.readValue(CreateStoreRuleDetailsSchema::class.java.classLoader)
            }
            // The cast changes only the static type; no key or value is checked or removed.
            @Suppress("UNCHECKED_CAST")
            val oMetaSortPriority = oListMetaSortPriority as HashMap<String, Any>
            oMetaSortPriority
        } else null,
        if (parcel.readInt() != 0) {
            val oListMetaConditions = HashMap<String?, Any?>()
            for (i in 1..parcel.readInt()) {
                oListMetaConditions[parcel.readString()] =
                    parcel.readValue(CreateStoreRuleDetailsSchema::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            val oMetaConditions = oListMetaConditions as HashMap<String, Any>
            oMetaConditions
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A Boolean takes two ints, presence then value, so false is written as 1, 0 and null
            // as a single 0.
            parcel.readInt() != 0
        } else null,
        if (parcel.readInt() != 0) {
            // The nested object reads its own fields from the current parcel position, so it must
            // consume exactly what its writeToParcel wrote.
            StoreRuleConditionSchema.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            val oListStorePriority = ArrayList<StorePrioritySchema>()
            for (i in 1..parcel.readInt()) {
                oListStorePriority.add(StorePrioritySchema.CREATOR.createFromParcel(parcel))
            }
            oListStorePriority
        } else null,
        parcel.createStringArrayList()
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (manualPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader's loop knows how many ints to read.
            parcel.writeInt(manualPriority!!.size)
            for(oItem in manualPriority!!)
                parcel.writeInt(oItem)
        }
        if (metaSortPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaSortPriority!!.size)
            for((k, v) in metaSortPriority!!) {
                parcel.writeString(k)
                // writeValue tags each value with its type so readValue can restore it, and it
                // throws for types Parcel cannot write.
                parcel.writeValue(v)
            }
        }
        if (metaConditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaConditions!!.size)
            for((k, v) in metaConditions!!) {
                parcel.writeString(k)
                parcel.writeValue(v)
            }
        }
        parcel.writeString(filters)
        if(isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive!!) 1 else 0)
        }
        if(conditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Flags are passed through so the nested object writes under the same conditions as
            // its parent.
            conditions!!.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(typeBasedPriority)
        parcel.writeStringList(tagBasedPriority)
        if (storePriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storePriority!!.size)
            for(oItem in storePriority!!)
                oItem.writeToParcel(parcel, flags)
        }
        // Written last, so it must stay the last value read in the constructor.
        parcel.writeStringList(sort)
    }

    /**
     * The companion must be named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<CreateStoreRuleDetailsSchema> {
        override fun createFromParcel(parcel: Parcel): CreateStoreRuleDetailsSchema {
            return CreateStoreRuleDetailsSchema(parcel)
        }

        override fun newArray(size: Int): Array<CreateStoreRuleDetailsSchema?> {
            // Gives an array of nulls for Parcel to fill when it reads typed arrays.
            return arrayOfNulls(size)
        }
    }
}
