/*
 * Holds the result of a bulk translation upsert, namely metrics plus lists of failed and updated
 * items, and moves it through an Android Parcel. Each of the three fields is written behind a 0/1
 * presence flag. Metrics then hands off to its own writeToParcel, and each list writes its size
 * followed by each item's writeToParcel. Creator reads the flags, sizes and items in the same
 * order through Metrics.CREATOR and ResourceTranslationUpsertItem.CREATOR, so the nested types
 * must read exactly what they write.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ResourceTranslationBulkUpsert(
    @SerializedName("metrics")
    var metrics: Metrics? = null,

    @SerializedName("failed_items")
    var failedItems: ArrayList<ResourceTranslationUpsertItem>? = null,

    @SerializedName("updated_items")
    var updatedItems: ArrayList<ResourceTranslationUpsertItem>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(metrics == null) {
        dest.writeInt(0)
        } else {
        dest.writeInt(1)
        metrics!!.writeToParcel(dest, flags)
        }
                if(failedItems == null) {
        dest.writeInt(0)
        } else {
        dest.writeInt(1)
        // The item count goes first so the reader can loop; for example, two failed items write 1,
        // then 2, then item0, then item1.
        dest.writeInt(failedItems!!.size)
        for (i in failedItems!!.indices) {
          failedItems!!.get(i).writeToParcel(dest, flags)
             }
        }
                if(updatedItems == null) {
        dest.writeInt(0)
        } else {
        dest.writeInt(1)
        dest.writeInt(updatedItems!!.size)
        for (i in updatedItems!!.indices) {
          updatedItems!!.get(i).writeToParcel(dest, flags)
             }
        }
            }

    class Creator : Parcelable.Creator<ResourceTranslationBulkUpsert> {
        override fun createFromParcel(parcel: Parcel): ResourceTranslationBulkUpsert {
            // The named arguments are evaluated in the order written, which matches the write
            // order: metrics, then failedItems, then updatedItems.
            return ResourceTranslationBulkUpsert(
                metrics = if (parcel.readInt() == 0) null else Metrics.CREATOR.createFromParcel(parcel),
                failedItems = if (parcel.readInt() == 0) null else { val size = parcel.readInt()
                    // The list is pre-sized to the count that was read and filled through mapTo,
                    // so a size of 0 gives an empty list rather than null.
                    ArrayList<ResourceTranslationUpsertItem>(size).apply {
                        (0 until size).mapTo(this) { ResourceTranslationUpsertItem.CREATOR.createFromParcel(parcel) } } },
                updatedItems = if (parcel.readInt() == 0) null else { val size = parcel.readInt()
                    ArrayList<ResourceTranslationUpsertItem>(size).apply {
                        (0 until size).mapTo(this) { ResourceTranslationUpsertItem.CREATOR.createFromParcel(parcel) } } },
            )
        }

        override fun newArray(size: Int): Array<ResourceTranslationBulkUpsert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceTranslationBulkUpsert> = Creator()
    }
    }
