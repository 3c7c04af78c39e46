/*
 * Holds a promotion override for cart items and carries it through an Android Parcel, with Gson
 * names mapping the JSON keys. writeToParcel writes four strings, then the optional item list,
 * then the parent promo id. Creator.createFromParcel reads them back in exactly that sequence. The
 * parcel carries no field names, so any change to the order on one side must be made on the other
 * too.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OverrideCartItemPromo(
    @SerializedName("promo_id")
    var promoId: String? = null,

    @SerializedName("promo_amount")
    var promoAmount: String? = null,

    @SerializedName("promo_desc")
    var promoDesc: String? = null,

    @SerializedName("rwrd_tndr")
    var rwrdTndr: String? = null,

    @SerializedName("item_list")
    var itemList: ArrayList<HashMap<String, Any>>? = null,

    @SerializedName("parent_promo_id")
    var parentPromoId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promoId)
        dest.writeString(promoAmount)
        dest.writeString(promoDesc)
        dest.writeString(rwrdTndr)

        // A leading 1 or 0 tells the reader whether a list follows. A null list therefore comes
        // back as null, while an empty list writes 1 then 0 and comes back empty.
        itemList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            // Each map is written as its entry count followed by key and value pairs; a list
            // holding one map of two entries writes 1, 1, 2, then two key and value pairs.
            it.forEach { hashMap ->
                dest.writeInt(hashMap.size)
                hashMap.entries.forEach { pair ->
                    dest.writeString(pair.key)
                    dest.writeValue(pair.value)
                }
            }
        } ?: kotlin.run {
            dest.writeInt(0)
        }

        dest.writeString(parentPromoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OverrideCartItemPromo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): OverrideCartItemPromo {
            return OverrideCartItemPromo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    val arrayList: ArrayList<HashMap<String, Any>> = arrayListOf()

                    repeat(size){
                        val mapSize = parcel.readInt()
                        // Null keys and values are kept as read from the parcel
                        val myHashMap: HashMap<String?, Any?> = HashMap(mapSize)

                        repeat(mapSize) {
                            val key = parcel.readString()
                            val value = parcel.readValue(OverrideCartItemPromo::class.java.classLoader)
                            myHashMap[key] = value
                        }

                        arrayList.add(myHashMap as HashMap<String, Any>)
                    }

                    arrayList
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OverrideCartItemPromo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverrideCartItemPromo> = Creator()
    }
}
