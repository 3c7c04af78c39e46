/*
 * Holds four optional values that Gson maps from JSON keys, and copies them through an Android
 * Parcel. Writing and reading must use the same field order: details, parent identifier, quantity,
 * article id.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppliedFreeArticles(

    @SerializedName("free_gift_item_details")
    var freeGiftItemDetails: FreeGiftItems? = null,

    @SerializedName("parent_item_identifier")
    var parentItemIdentifier: String? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("article_id")
    var articleId: String? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local because a var property cannot be smart-cast after a
        // null check.
        val details = freeGiftItemDetails
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so strings need no presence flag.
        parcel.writeString(parentItemIdentifier)
        val count = quantity
        if (count == null) {
            parcel.writeInt(0)
        } else {
            // For example, a quantity of 3 writes 1 then 3, while null writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(articleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppliedFreeArticles> {
        override fun createFromParcel(parcel: Parcel): AppliedFreeArticles {
            // The arguments are read in write order. Each flag is consumed before its value, so
            // any mismatch shifts every later read.
            return AppliedFreeArticles(
                if (parcel.readInt() == 0) null else FreeGiftItems.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppliedFreeArticles?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedFreeArticles> = Creator()
    }

}
