/*
 * Wraps a single FAQ category from a lookup response and parcels it behind a presence marker,
 * handing the category itself to FAQCategorySchema.
 */
package com.sdk.application.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetFaqCategoryBySlugSchema(
    @SerializedName("category")
    var category:FAQCategorySchema?= null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null category, otherwise 1 followed by the category
        val category = category
        if (category == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        category.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetFaqCategoryBySlugSchema> {
        override fun createFromParcel(parcel: Parcel): GetFaqCategoryBySlugSchema {
            // The marker is read first, and only when it is nonzero does FAQCategorySchema's
            // CREATOR read the category data that follows.
            return GetFaqCategoryBySlugSchema(
                if (parcel.readInt() == 0) null else FAQCategorySchema.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GetFaqCategoryBySlugSchema?> {
            return arrayOfNulls(size)
        }
    }
}
