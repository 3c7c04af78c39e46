/*
 * Wraps the category list of an FAQ categories response and parcels it by hand. Each element is
 * written by CategorySchema's own writeToParcel and read by its CREATOR, so nested items share the
 * outer parcel. The reader consumes exactly the marker and count the writer produced, so the two
 * methods must change together.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetFaqCategoriesSchema(
    @SerializedName("categories")
    var categories:ArrayList<CategorySchema> ?= null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null list, otherwise 1 followed by the size and the items
        val categories = categories
        if (categories == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetFaqCategoriesSchema> {
        override fun createFromParcel(parcel: Parcel): GetFaqCategoriesSchema {
            val categories = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // For example, three categories are read back as marker 1, size 3, then three
                // createFromParcel calls. An empty list gives 1 and 0, and comes back empty rather
                // than null.
                val list = ArrayList<CategorySchema>(size)
                repeat(size) {
                    list.add(CategorySchema.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return GetFaqCategoriesSchema(categories)
        }

        override fun newArray(size: Int): Array<GetFaqCategoriesSchema?> {
            return arrayOfNulls(size)
        }
    }
}
