package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a list of courier partner schemes.
 *
 * This data class represents a list of courier partner schemes, including a list of scheme items and pagination information.
 * It implements the Parcelable interface.
 *
 * @param items A list of courier partner scheme items.
 * @param page Pagination information for the list.
 */
data class CourierPartnerSchemeList(
    @SerializedName("items")
    var items: ArrayList<CourierPartnerSchemeModelSchema>? = null,
    @SerializedName("page")
    var page: Page? = null
) : Parcelable {
    // Parcelable implementation
    companion object CREATOR : Parcelable.Creator<CourierPartnerSchemeList> {
        override fun createFromParcel(parcel: Parcel): CourierPartnerSchemeList {
            // Creates a CourierPartnerSchemeList object from Parcel data.
            return CourierPartnerSchemeList(parcel)
        }

        override fun newArray(size: Int): Array<CourierPartnerSchemeList?> {
            // Creates an array of CourierPartnerSchemeList objects with the given size.
            return arrayOfNulls(size)
        }
    }

    /**
     * Layout is: items flag, item count, each item, then page flag and page. For example, two
     * items and a null page give 1, 2, item, item, 0.
     */
    private constructor(parcel: Parcel) : this(
        items = parcel.readInt().takeIf { it != 0 }?.let {
            val itemsLength = parcel.readInt()
            // The capacity is preset to the stored count. An empty list was written as flag 1 and
            // count 0, so it comes back empty, not null.
            ArrayList<CourierPartnerSchemeModelSchema>(itemsLength).apply {
                repeat(itemsLength) {
                    add(CourierPartnerSchemeModelSchema.CREATOR.createFromParcel(parcel))
                }
            }
        },
        page = parcel.readInt().takeIf { it != 0 }?.let { Page.CREATOR.createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        // Describes the kinds of special objects contained in this Parcelable instance.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the instance's data to a Parcel.
        dest.writeInt(if (items == null) 0 else 1)
        items?.let {
            // The size precedes the elements so the reader knows how many items to consume before
            // the page flag.
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (page == null) 0 else 1)
        page?.writeToParcel(dest, flags)
    }
}
