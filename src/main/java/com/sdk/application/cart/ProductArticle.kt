/*
 * Holds one cart article's fields, filled by Gson from the JSON keys named in the SerializedName
 * annotations, and turns them into an Android Parcel and back. writeToParcel writes the fields in
 * declaration order, and the private Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same order, so any change to one must be mirrored in the other. Nullable
 * objects, numbers, booleans and maps are each preceded by an int flag, 0 for null and 1 for
 * present. Strings and string lists use Parcel's own null encoding.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.cart.StoreInfo

/**
 * Product Article
 * 
 * A class representing product article.
 */
data class ProductArticle(
    
    @SerializedName("price")
    var price: ArticlePriceInfo? = null,
    
    @SerializedName("product_group_tags")
    var productGroupTags: ArrayList<String>? = null,
    
    @SerializedName("extra_meta")
    var extraMeta: HashMap<String, Any>? = null,
    
    @SerializedName("quantity")
    var quantity: Int? = null,
    
    @SerializedName("_custom_json")
    var customJson: HashMap<String, Any>? = null,
    
    @SerializedName("meta")
    var meta: HashMap<String, Any>? = null,
    
    @SerializedName("size")
    var size: String? = null,
    
    @SerializedName("mto_quantity")
    var mtoQuantity: Int? = null,
    
    @SerializedName("seller")
    var seller: BaseInfo? = null,
    
    @SerializedName("seller_identifier")
    var sellerIdentifier: String? = null,
    
    @SerializedName("parent_item_identifiers")
    var parentItemIdentifiers: HashMap<String, Any>? = null,
    
    @SerializedName("identifier")
    var identifier: HashMap<String, Any>? = null,
    
    @SerializedName("store")
    var store: StoreInfo? = null,
    
    @SerializedName("fulfillment_option")
    var fulfillmentOption: FulfillmentOptionSchema? = null,
    
    @SerializedName("pickup_store_detail")
    var pickupStoreDetail: PickupStoreDetailSchema? = null,
    
    @SerializedName("cart_item_meta")
    var cartItemMeta: HashMap<String, Any>? = null,
    
    @SerializedName("uid")
    var uid: String? = null,
    
    @SerializedName("force_new_line_item")
    var forceNewLineItem: Boolean? = null,
    
    @SerializedName("gift_card")
    var giftCard: HashMap<String, Any>? = null,
    
    @SerializedName("is_gift_visible")
    var isGiftVisible: Boolean? = null,
    
    @SerializedName("type")
    var type: String? = null,
    
    @SerializedName("item_index")
    var itemIndex: Int? = null,
    
    @SerializedName("tags")
    var tags: ArrayList<String>? = null
    
) : Parcelable {
    
    // Maps are stored as a presence flag, the entry count, then key/value pairs
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        price = if (parcel.readInt() == 0) null else ArticlePriceInfo.CREATOR.createFromParcel(parcel),
        productGroupTags = parcel.createStringArrayList(),
        extraMeta = if (parcel.readInt() == 0) null else {
            // After the presence flag comes the entry count, which sizes the map and bounds the
            // loop; for example {"a": 1} arrives as 1, 1, "a", then the tagged value.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                // Keys go into a String? map because readString can return null. readValue uses
                // this class's loader to rebuild Parcelable or Serializable values that writeValue
                // tagged.
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            // The cast only changes the declared type; because of erasure, entries are not checked
            // at runtime.
            map as HashMap<String, Any>
        },
        quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
        customJson = if (parcel.readInt() == 0) null else {
            // customJson uses the same flag, count and pairs layout as extraMeta.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            map as HashMap<String, Any>
        },
        meta = if (parcel.readInt() == 0) null else {
            // meta uses the same map layout, read right after customJson and before size.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            map as HashMap<String, Any>
        },
        size = parcel.readString(),
        mtoQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
        seller = if (parcel.readInt() == 0) null else BaseInfo.CREATOR.createFromParcel(parcel),
        sellerIdentifier = parcel.readString(),
        parentItemIdentifiers = if (parcel.readInt() == 0) null else {
            // parentItemIdentifiers follows sellerIdentifier and uses the same map layout.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            map as HashMap<String, Any>
        },
        identifier = if (parcel.readInt() == 0) null else {
            // identifier uses the same map layout and is read before the nested store.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            map as HashMap<String, Any>
        },
        store = if (parcel.readInt() == 0) null else StoreInfo.CREATOR.createFromParcel(parcel),
        fulfillmentOption = if (parcel.readInt() == 0) null else FulfillmentOptionSchema.CREATOR.createFromParcel(parcel),
        pickupStoreDetail = if (parcel.readInt() == 0) null else PickupStoreDetailSchema.CREATOR.createFromParcel(parcel),
        cartItemMeta = if (parcel.readInt() == 0) null else {
            // cartItemMeta follows pickupStoreDetail and uses the same map layout.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            map as HashMap<String, Any>
        },
        uid = parcel.readString(),
        forceNewLineItem = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        giftCard = if (parcel.readInt() == 0) null else {
            // giftCard follows forceNewLineItem and uses the same map layout.
            val count = parcel.readInt()
            val map = HashMap<String?, Any?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readValue(ProductArticle::class.java.classLoader)
            }
            map as HashMap<String, Any>
        },
        isGiftVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        type = parcel.readString(),
        itemIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
        tags = parcel.createStringArrayList()
    )
    
    // Every value is written in the exact order the Parcel constructor reads it; adding, removing
    // or reordering a field on one side only shifts every later read. flags are passed unchanged
    // to the nested writers.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // price
        if (price == null) {
            // A lone 0 tells the reader to return null without calling ArticlePriceInfo.CREATOR.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object's fields follow the flag directly, so ArticlePriceInfo.CREATOR
            // must consume exactly what this call writes.
            price!!.writeToParcel(parcel, flags)
        }
        // productGroupTags
        parcel.writeStringList(productGroupTags)
        // extraMeta
        if (extraMeta == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // The size goes before the pairs so the reader knows how many to read; an empty map
            // writes 1 then 0 and comes back empty, not null.
            parcel.writeInt(extraMeta!!.size)
            for ((key, value) in extraMeta!!) {
                parcel.writeString(key)
                // writeValue tags each value with its type, and Parcel throws at runtime if a
                // value's type is not one it can marshal.
                parcel.writeValue(value)
            }
        }
        // quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present quantity of 3 is written as 1 then 3, while null is only a single 0.
            parcel.writeInt(quantity!!)
        }
        // customJson
        if (customJson == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(customJson!!.size)
            for ((key, value) in customJson!!) {
                parcel.writeString(key)
                // Same pair layout as extraMeta.
                parcel.writeValue(value)
            }
        }
        // meta
        if (meta == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(meta!!.size)
            for ((key, value) in meta!!) {
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }
        // size
        parcel.writeString(size)
        // mtoQuantity
        if (mtoQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // mtoQuantity uses the flag then value layout, like quantity.
            parcel.writeInt(mtoQuantity!!)
        }
        // seller
        if (seller == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // seller writes its own fields, which BaseInfo.CREATOR reads back.
            seller!!.writeToParcel(parcel, flags)
        }
        // sellerIdentifier
        parcel.writeString(sellerIdentifier)
        // parentItemIdentifiers
        if (parentItemIdentifiers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentItemIdentifiers!!.size)
            for ((key, value) in parentItemIdentifiers!!) {
                parcel.writeString(key)
                // Same pair layout as extraMeta.
                parcel.writeValue(value)
            }
        }
        // identifier
        if (identifier == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(identifier!!.size)
            for ((key, value) in identifier!!) {
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }
        // store
        if (store == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // store is written by StoreInfo from the platform package, and the reader uses that
            // same class's CREATOR.
            store!!.writeToParcel(parcel, flags)
        }
        // fulfillmentOption
        if (fulfillmentOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // FulfillmentOptionSchema.CREATOR reads back what this writes.
            fulfillmentOption!!.writeToParcel(parcel, flags)
        }
        // pickupStoreDetail
        if (pickupStoreDetail == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // PickupStoreDetailSchema.CREATOR reads back what this writes.
            pickupStoreDetail!!.writeToParcel(parcel, flags)
        }
        // cartItemMeta
        if (cartItemMeta == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(cartItemMeta!!.size)
            for ((key, value) in cartItemMeta!!) {
                parcel.writeString(key)
                // Same pair layout as extraMeta.
                parcel.writeValue(value)
            }
        }
        // uid
        parcel.writeString(uid)
        // forceNewLineItem
        if (forceNewLineItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean has three states: null is 0; false is 1 then 0; true is 1 then 1. The
            // reader maps any nonzero second int to true.
            parcel.writeInt(if (forceNewLineItem!!) 1 else 0)
        }
        // giftCard
        if (giftCard == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(giftCard!!.size)
            for ((key, value) in giftCard!!) {
                parcel.writeString(key)
                // Same pair layout as extraMeta.
                parcel.writeValue(value)
            }
        }
        // isGiftVisible
        if (isGiftVisible == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // isGiftVisible uses the same three-state encoding as forceNewLineItem.
            parcel.writeInt(if (isGiftVisible!!) 1 else 0)
        }
        // type
        parcel.writeString(type)
        // itemIndex
        if (itemIndex == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // itemIndex uses the flag then int layout, read just after the type string.
            parcel.writeInt(itemIndex!!)
        }
        // tags
        parcel.writeStringList(tags)
    }
    
    // Always 0, since no written field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }
    
    // Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
    // requires, and lets nested reads elsewhere call ProductArticle.CREATOR.
    companion object CREATOR : Parcelable.Creator<ProductArticle> {
        
        override fun createFromParcel(parcel: Parcel): ProductArticle {
            // Reads starting from the parcel's current position, so a caller that embeds this
            // article must have placed the position at its first flag.
            return ProductArticle(parcel)
        }
        
        override fun newArray(size: Int): Array<ProductArticle?> {
            // Parcel fills the null slots of this array when it reads an array of articles.
            return arrayOfNulls(size)
        }
    }
}
