/*
 * Holds one Gson-mapped gift item: slug, name, brand, optional numeric id, image URLs and a
 * free-form price-details map, and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel emits each field in a fixed order, with a presence flag before the map and the id,
 * and CREATOR.createFromParcel reads them back in exactly that order. The map is flattened to a
 * count followed by key and value pairs, so its values are limited to types Parcel.writeValue can
 * write.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FreeGiftItem(
    @SerializedName("item_slug") var itemSlug: String? = null,
    @SerializedName("item_name") var itemName: String? = null,
    @SerializedName("item_price_details") var itemPriceDetails: HashMap<String, Any?>? = null,
    @SerializedName("item_brand_name") var itemBrandName: String? = null,
    @SerializedName("item_id") var itemId: Int? = null,
    @SerializedName("item_images_url") var itemImagesUrl: ArrayList<String>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemSlug)
        dest.writeString(itemName)
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if(itemPriceDetails == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The entry count goes first so the reader knows how many pairs follow; a map {"mrp":
            // 499.0} becomes 1, "mrp", 499.0 after the presence flag.
            dest.writeInt(itemPriceDetails!!.size)
            for (item in itemPriceDetails!!){
                dest.writeString(item.key)
                dest.writeValue(item.value)
            }
        }
        dest.writeString(itemBrandName)
        if(itemId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The id gets its own 0/1 flag because a Parcel has no null Int.
            dest.writeInt(itemId!!)
        }
        // A null list is written so that createStringArrayList on the reading side returns null
        // again.
        dest.writeStringList(itemImagesUrl)
    }
    companion object CREATOR : Parcelable.Creator<FreeGiftItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FreeGiftItem {
            return FreeGiftItem(
                parcel.readString(),
                parcel.readString(),

                if(parcel.readInt()== 0)
                    null else
                    {
                        val size = parcel.readInt()
                        // The map is pre-sized from the written count and typed with nullable keys
                        // because readString may return null, so the unchecked cast at the end is
                        // needed to match the property type.
                        val map = HashMap<String?, Any?>(size)

                        for(i in 0 until size){
                            val key:String? = parcel.readString()
                            // The class loader lets readValue resolve Parcelable values nested in
                            // the map.
                            val value:Any? = parcel.readValue(FreeGiftItem::class.java.classLoader)
                            map[key] = value
                        }
                        map as HashMap<String, Any?>
                    },
                parcel.readString(),
                if(parcel.readInt() == 0)
                    null else
                    parcel.readInt(),
                parcel.createStringArrayList()
                 )
        }

        override fun newArray(size: Int): Array<FreeGiftItem?> {
            return arrayOfNulls(size)
        }
    }
}
