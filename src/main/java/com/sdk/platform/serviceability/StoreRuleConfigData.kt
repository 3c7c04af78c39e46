/*
 * Holds a store rule configuration whose JSON field names come from the Gson annotations, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay exact mirrors of each other. The three string lists and sort go through
 * writeStringList/createStringArrayList. The store priority list, the meta sort map and the manual
 * priority list are each written as a 0/1 null marker, then a count, then their items. Changing
 * the order or encoding on one side alone makes every later read land on the wrong bytes.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreRuleConfigData(
    @SerializedName("rule_ids")
    var ruleIds: ArrayList<String>? = null,
    @SerializedName("type_based_priority")
    var typeBasedPriority: ArrayList<String>? = null,
    @SerializedName("tag_based_priority")
    var tagBasedPriority: ArrayList<String>? = null,
    @SerializedName("store_priority")
    var storePriority: ArrayList<StorePrioritySchema>? = null,
    @SerializedName("sort")
    var sort: ArrayList<String>? = null,
    @SerializedName("meta_sort_priority")
    var metaSortPriority: HashMap<String, Any?>? = null,
    @SerializedName("manual_priority")
    var manualPriority: ArrayList<Int>? = null,
): Parcelable {

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ruleIds)
        parcel.writeStringList(typeBasedPriority)
        parcel.writeStringList(tagBasedPriority)

        // A null list writes only the marker 0, so the reader can restore null instead of an empty
        // list. A list of two schemas writes 1, then 2, then each schema's own fields in order.
        if (storePriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storePriority!!.size)
            storePriority!!.forEach { storePrioritySchema ->
                storePrioritySchema.writeToParcel(parcel, flags)
            }
        }

        parcel.writeStringList(sort)

        if (metaSortPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaSortPriority!!.size)
            metaSortPriority!!.forEach { (k, v) ->
                parcel.writeString(k)
                // writeValue tags each value with its type so readValue can rebuild it, which
                // works only for types Parcel supports.
                parcel.writeValue(v)
            }
        }

        if (manualPriority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(manualPriority!!.size)
            manualPriority!!.forEach { priority ->
                parcel.writeInt(priority)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreRuleConfigData> {
        override fun createFromParcel(parcel: Parcel): StoreRuleConfigData {
            val ruleIds = parcel.createStringArrayList()
            val typeBasedPriority = parcel.createStringArrayList()
            val tagBasedPriority = parcel.createStringArrayList()
            val storePriority = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<StorePrioritySchema>().apply {
                    // The range bound is evaluated once, before the first iteration, so the count
                    // is consumed before any element. A count of 3 reads three schemas.
                    for (i in 0..<parcel.readInt()) {
                        add(StorePrioritySchema.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val sort = parcel.createStringArrayList()
            val metaSortPriority = if (parcel.readInt() == 0) {
                null
            } else {
                HashMap<String, Any?>().apply {
                    for (i in 0..<parcel.readInt()) {
                        // The key read comes first, matching the writer, which emits each key
                        // before its value. Values are rebuilt with this class's class loader.
                        this[parcel.readString()!!] = parcel.readValue(StoreRuleConfigData::class.java.classLoader)
                    }
                }
            }
            val manualPriority = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<Int>().apply {
                    for (i in 0..<parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
            }

            return StoreRuleConfigData(
                ruleIds = ruleIds,
                typeBasedPriority = typeBasedPriority,
                tagBasedPriority = tagBasedPriority,
                storePriority = storePriority,
                sort = sort,
                metaSortPriority = metaSortPriority,
                manualPriority = manualPriority
            )
        }

        /**
         * Parcel calls this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<StoreRuleConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
