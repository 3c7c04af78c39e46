/*
 * Holds the body of a platform cart update (a user, product items, free gift items and two
 * operation strings), maps each property to a JSON key through Gson's SerializedName, and flattens
 * the whole object to and from an Android Parcel. Parcel values carry no names, so writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order. A reader that
 * falls out of step would misread every later field. Each list element is written and read by its
 * own type's writeToParcel and CREATOR, so those types must also round-trip symmetrically.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.cart.FreeGiftItemCreation

/**
cart details
 */
data class PlatformUpdateCartDetails (

    @SerializedName("user_id") var userId              : String?                     = null,
    @SerializedName("items") var items                 : ArrayList<UpdateProductCart>?     = null,
    @SerializedName("free_gift_items") var freeGiftItems        : ArrayList<FreeGiftItemCreation>? = null,
    @SerializedName("operation") var operation           : String?                       = null,
    @SerializedName("free_gift_items_operation") var freeGiftItemsOperation: String?                       = null

): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null userId is allowed here, because Parcel.writeString records the null and
        // readString returns it.
        dest.writeString(userId)
        // each list: presence flag, then size and items
        val items = this.items
        if (items == null) {
            dest.writeInt(0)
        } else {
            // Flag 1 with size 0 keeps an empty list distinct from null, while a list of two items
            // writes 1, then 2, then each item's own fields in turn.
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }
        val freeGiftItems = this.freeGiftItems
        if (freeGiftItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeGiftItems.size)
            for (item in freeGiftItems) {
                item.writeToParcel(dest, flags)
            }
        }
        // Both operation strings come last, so the reader reaches them only after it has consumed
        // both lists in full.
        dest.writeString(operation)
        dest.writeString(freeGiftItemsOperation)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlatformUpdateCartDetails> {
        override fun createFromParcel(parcel: Parcel): PlatformUpdateCartDetails {
            val userId = parcel.readString()
            // Reads the presence flag first, and only a nonzero flag is followed by a size and
            // that many items.
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Pre-sizes the list with the count it read, and the loop then reads exactly that
                // many items, which leaves the parcel positioned at the next list's flag.
                val list = ArrayList<UpdateProductCart>(size)
                for (i in 0 until size) {
                    list.add(UpdateProductCart.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val freeGiftItems = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FreeGiftItemCreation>(size)
                for (i in 0 until size) {
                    list.add(FreeGiftItemCreation.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val operation = parcel.readString()
            val freeGiftItemsOperation = parcel.readString()
            // Arguments are passed in constructor order, which matches the property order of the
            // class.
            return PlatformUpdateCartDetails(userId, items, freeGiftItems, operation, freeGiftItemsOperation)
        }
        /**
         * Supplies a null-filled array, as Parcelable.Creator requires for typed array reads.
         */
        override fun newArray(size: Int): Array<PlatformUpdateCartDetails?> = arrayOfNulls(size)
    }
}
