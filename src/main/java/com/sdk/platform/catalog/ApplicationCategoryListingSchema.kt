/*
 * Wraps a list of category listing items with its Page pagination info, maps both to JSON keys via
 * Gson, and makes the pair Parcelable. writeToParcel writes a presence flag per field, then the
 * item count, each item and the Page. The private constructor reads the same sequence back through
 * the two CREATORs, so both sides must stay in step.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.serviceability.Page

data class ApplicationCategoryListingSchema(


    @SerializedName("items")
    var items: ArrayList<ApplicationCategoryListingItemSchema>? = null,


    @SerializedName("page")
    var page: Page? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two items and no page become 1, 2, item one, item two, 0. An empty list writes 1, 0
     * and reads back empty, not null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (items == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(items!!.size)
            items!!.forEach {entry -> entry.writeToParcel(dest,flags)}
        }
        if (page == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            page!!.writeToParcel(dest,flags)
        }
    }

    private constructor(parcel: Parcel) : this(
        items = parcel.readInt().let { size ->
            when(size) {
                0 -> null
                else -> {
                    // Items sit back to back with no separator, so each item must consume exactly
                    // what it wrote, or later items and the page are misread.
                    parcel.readInt().let { itemsSize ->
                        val entries  = arrayListOf<ApplicationCategoryListingItemSchema>()
                        for (i in 0 until itemsSize) {
                            entries.add(ApplicationCategoryListingItemSchema.CREATOR.createFromParcel(parcel))
                        }
                        entries
                    }
                }
            }
        },
        page = parcel.readInt().let { page ->
            when(page) {
                0 -> null
                else -> {
                    Page.CREATOR.createFromParcel(parcel)
                }
            }
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationCategoryListingSchema> = object : Parcelable.Creator<ApplicationCategoryListingSchema> {
            override fun createFromParcel(parcel: Parcel): ApplicationCategoryListingSchema {
                return ApplicationCategoryListingSchema(parcel)
            }
            override fun newArray(size: Int): Array<ApplicationCategoryListingSchema?> {
                return arrayOfNulls(size)
            }
        }
    }

}
