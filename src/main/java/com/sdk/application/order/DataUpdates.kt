/*
 * Holds two optional lists of product and entity updates taken from JSON and flattens them into an
 * Android Parcel. writeToParcel writes products first and then entities, and hands each item to
 * that item's own writeToParcel. The Parcel constructor reads them back in the same order and
 * builds each item with that type's CREATOR, so both sides must change together.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataUpdates(
    @SerializedName("products")
    var products: ArrayList<ProductsDataUpdates>? = null,

    @SerializedName("entities")
    var entities: ArrayList<EntitiesDataUpdates>? = null
): Parcelable{
    // Each list is stored as a presence flag, followed by its size and items when present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // Kotlin evaluates the arguments from left to right, so the products block reads its
            // flag, count and items before the entities block starts reading.
            val count = parcel.readInt()
            ArrayList<ProductsDataUpdates>(count).apply {
                repeat(count) { add(ProductsDataUpdates.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) null else {
            val count = parcel.readInt()
            ArrayList<EntitiesDataUpdates>(count).apply {
                repeat(count) { add(EntitiesDataUpdates.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val productList = products
        if (productList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes flag 1 and size 0, so it reads back as an empty list rather
            // than null.
            parcel.writeInt(productList.size)
            for (product in productList) {
                product.writeToParcel(parcel, flags)
            }
        }
        val entityList = entities
        if (entityList == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(entityList.size)
        for (entity in entityList) {
            entity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataUpdates> {
        override fun createFromParcel(parcel: Parcel): DataUpdates {
            return DataUpdates(parcel)
        }

        override fun newArray(size: Int): Array<DataUpdates?> {
            return arrayOfNulls(size)
        }
    }
}
