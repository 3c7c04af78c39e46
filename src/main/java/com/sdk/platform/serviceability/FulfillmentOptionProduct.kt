/*
 * Carries a product record between Gson, which fills it by the JSON keys in its annotations, and
 * Android's Parcel, which moves it between components. writeToParcel writes every property in
 * declaration order, and the Parcel constructor reads them back in that same order. Both sides
 * must change together: adding, dropping or reordering one property on only one side shifts every
 * later read onto the wrong bytes. Nullable numbers, booleans, nested objects, int lists, Size
 * lists and maps carry a leading 0/1 presence int, while strings and string lists rely on Parcel's
 * own null encoding. The CREATOR companion is the entry point the framework and enclosing
 * Parcelables use to rebuild an instance.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.catalog.ReturnConfig
import com.sdk.application.catalog.Size

/**
 * Every property defaults to null, so an instance can be built with no arguments, and any property
 * nobody sets stays null.
 */
data class FulfillmentOptionProduct(
    @SerializedName("uid") var uid: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("category_slug") var categorySlug: String? = null,
    @SerializedName("category_uid") var categoryUid: Int? = null,
    @SerializedName("short_description") var shortDescription: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("brand_uid") var brandUid: Int? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("item_code") var itemCode: String? = null,
    @SerializedName("item_type") var itemType: String? = null,
    @SerializedName("net_quantity") var netQuantity: NetQuantity? = null,
    @SerializedName("multi_size") var multiSize: Boolean? = null,
    @SerializedName("is_set") var isSet: Boolean? = null,
    @SerializedName("is_dependent") var isDependent: Boolean? = null,
    @SerializedName("is_active") var isActive: Boolean? = null,
    @SerializedName("is_image_less_product") var isImageLessProduct: Boolean? = null,
    @SerializedName("size_guide") var sizeGuide: String? = null,
    @SerializedName("teaser_tag") var teaserTag: HashMap<String, Any?>? = null,
    @SerializedName("highlights") var highlights: ArrayList<String>? = null,
    @SerializedName("tags") var tags: ArrayList<String>? = null,
    @SerializedName("product_group_tag") var productGroupTag: ArrayList<String>? = null,
    @SerializedName("departments") var departments: ArrayList<Int>? = null,
    @SerializedName("company_id") var companyId: Int? = null,
    @SerializedName("company_ids") var companyIds: ArrayList<Int>? = null,
    @SerializedName("country_of_origin") var countryOfOrigin: String? = null,
    @SerializedName("change_request_id") var changeRequestId: String? = null,
    @SerializedName("trader") var trader: Trader? = null,
    @SerializedName("trader_type") var traderType: String? = null,
    @SerializedName("product_publish") var productPublish: ProductPublish? = null,
    @SerializedName("tax_identifier") var taxIdentifier: TaxIdentifier? = null,
    @SerializedName("return_config") var returnConfig: ReturnConfig? = null,
    @SerializedName("custom_order") var customOrder: CustomOrder? = null,
    @SerializedName("sizes") var sizes: ArrayList<Size>? = null,
    @SerializedName("media") var media: ArrayList<String>? = null,
    @SerializedName("variant_media") var variantMedia: HashMap<String, Any?>? = null,
    @SerializedName("variants") var variants: HashMap<String, Any?>? = null,
    @SerializedName("no_of_boxes") var noOfBoxes: Int? = null,
    @SerializedName("_custom_json") var customJson: HashMap<String, Any?>? = null
) : Parcelable {

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        uid = if (parcel.readInt() == 0) null else parcel.readInt(),
        name = parcel.readString(),
        slug = parcel.readString(),
        categorySlug = parcel.readString(),
        categoryUid = if (parcel.readInt() == 0) null else parcel.readInt(),
        shortDescription = parcel.readString(),
        description = parcel.readString(),
        brandUid = if (parcel.readInt() == 0) null else parcel.readInt(),
        currency = parcel.readString(),
        itemCode = parcel.readString(),
        itemType = parcel.readString(),
        netQuantity = if (parcel.readInt() == 0) null else NetQuantity.CREATOR.createFromParcel(parcel),
        multiSize = parcel.readInt().let { notNull  -> if (notNull == 0) null else parcel.readInt() != 0 },
        isSet = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isDependent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isImageLessProduct = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        sizeGuide = parcel.readString(),
        teaserTag = if (parcel.readInt() == 0) null else
            HashMap<String, Any?>().let{
                // The entry count is read only after the presence flag, and each entry is a string
                // key followed by a readValue value, mirroring the teaserTag loop in
                // writeToParcel; for example {"a": 5} arrives as 1, 1, "a", then the tagged value
                // 5.
                for (i in 0 until parcel.readInt()){
                    val key = parcel.readString()
                    // Keys come from non-null String map keys written with writeString, so a
                    // non-null key is expected here; values are rebuilt with this class's class
                    // loader.
                    it[key!!] = parcel.readValue(FulfillmentOptionProduct::class.java.classLoader)
                }
                return@let it
            },
        highlights = parcel.createStringArrayList(),
        tags = parcel.createStringArrayList(),
        productGroupTag = parcel.createStringArrayList(),
        departments = if (parcel.readInt() == 0) null else
            ArrayList<Int>().let{
                // The count is read once, when the range is built, so for departments [3, 7] the
                // wire holds 1, 2, 3, 7 and the loop consumes exactly 3 and 7.
                for (i in 0 until parcel.readInt()){
                    it.add(parcel.readInt())
                }
                return@let it
            },
        companyId = if (parcel.readInt() == 0) null else parcel.readInt(),
        companyIds = if (parcel.readInt() == 0) null else
            ArrayList<Int>().let{
                // Same layout as departments: flag, count, then one int per company id.
                for (i in 0 until parcel.readInt()){
                    it.add(parcel.readInt())
                }
                return@let it
            },
        countryOfOrigin = parcel.readString(),
        changeRequestId = parcel.readString(),
        trader = if (parcel.readInt() != 0) Trader.CREATOR.createFromParcel(parcel) else null,
        traderType = parcel.readString(),
        productPublish = if (parcel.readInt() == 0) null else ProductPublish.CREATOR.createFromParcel(parcel),
        taxIdentifier = if (parcel.readInt() == 0) null else TaxIdentifier.CREATOR.createFromParcel(parcel),
        returnConfig = if (parcel.readInt() == 0) null else ReturnConfig.CREATOR.createFromParcel(parcel),
        customOrder = if (parcel.readInt() == 0) null else CustomOrder.CREATOR.createFromParcel(parcel),
        sizes = if (parcel.readInt() == 0) null else
            ArrayList<Size>().let{
                // Each Size rebuilds itself through its own CREATOR and must consume exactly what
                // Size.writeToParcel produced; elements have no per-item presence flag, so the
                // list cannot hold nulls.
                for (i in 0 until parcel.readInt()){
                    it.add(Size.CREATOR.createFromParcel(parcel))
                }
                return@let it
            },
        media = parcel.createStringArrayList(),
        variantMedia = if (parcel.readInt() == 0) null else
            HashMap<String, Any?>().let{
                // Same key/value layout as teaserTag, read for variantMedia.
                for (i in 0 until parcel.readInt()){
                    val key = parcel.readString()
                    it[key!!] = parcel.readValue(FulfillmentOptionProduct::class.java.classLoader)
                }
                return@let it
            },
        variants = if (parcel.readInt() == 0) null else
            HashMap<String, Any?>().let{
                // Same key/value layout as teaserTag, read for variants.
                for (i in 0 until parcel.readInt()){
                    val key = parcel.readString()
                    it[key!!] = parcel.readValue(FulfillmentOptionProduct::class.java.classLoader)
                }
                return@let it
            },
        noOfBoxes = if (parcel.readInt() == 0) null else parcel.readInt(),
        customJson = if (parcel.readInt() == 0) null else
            HashMap<String, Any?>().let{
                // Same key/value layout as teaserTag, read for customJson, the last property on
                // the wire, so any trailing mismatch shows up here.
                for (i in 0 until parcel.readInt()){
                    val key = parcel.readString()
                    it[key!!] = parcel.readValue(FulfillmentOptionProduct::class.java.classLoader)
                }
                return@let it
            },
    ){}

    // Writes properties in exactly the order the Parcel constructor reads them; every branch below
    // must stay paired with its read expression.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence-flag example: uid = null writes just 0, while uid = 42 writes 1 then 42, and
        // the reader takes the second int only after seeing 1.
        if (uid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(uid!!)
        }
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(categorySlug)
        if (categoryUid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(categoryUid!!)
        }
        dest.writeString(shortDescription)
        dest.writeString(description)
        if (brandUid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(brandUid!!)
        }
        dest.writeString(currency)
        dest.writeString(itemCode)
        dest.writeString(itemType)
        // Nested Parcelables write their own fields after the flag, and flags is passed through
        // unchanged; the reader calls the matching CREATOR.
        if (netQuantity == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            netQuantity!!.writeToParcel(dest, flags)
        }
        // Booleans take two ints: null writes 0; true writes 1, 1; false writes 1, 0. The reader
        // maps a non-zero second int to true.
        if (multiSize == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (multiSize!!) 1 else 0)
        }
        if (isSet == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isSet!!) 1 else 0)
        }
        if (isDependent == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isDependent!!) 1 else 0)
        }
        if (isActive == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isActive!!) 1 else 0)
        }
        if (isImageLessProduct == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isImageLessProduct!!) 1 else 0)
        }
        dest.writeString(sizeGuide)
        // Map layout: flag, entry count, then a key string and a writeValue value per entry;
        // Parcel.writeValue throws at runtime for a value type it cannot marshal, which can happen
        // with the Any? values Gson leaves here.
        if (teaserTag == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(teaserTag!!.size)
            for (i in teaserTag!!){
                dest.writeString(i.key)
                dest.writeValue(i.value)
            }
        }
        // writeStringList needs no separate flag because Parcel marks a null list itself, and
        // createStringArrayList in the constructor returns null for that mark.
        dest.writeStringList(highlights)
        dest.writeStringList(tags)
        dest.writeStringList(productGroupTag)
        if (departments == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(departments!!.size)
            // Each boxed Int is unboxed to a plain int; no per-element flag, since the list type
            // does not admit nulls.
            for (i in departments!!){
                dest.writeInt(i)
            }
        }
        if (companyId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(companyId!!)
        }
        // Same layout as departments: flag, size, then the ids.
        if (companyIds == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(companyIds!!.size)
            for (i in companyIds!!){
                dest.writeInt(i)
            }
        }
        dest.writeString(countryOfOrigin)
        dest.writeString(changeRequestId)
        // The reader tests this flag with != 0 rather than == 0, which selects the same branches.
        if (trader == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            trader!!.writeToParcel(dest, flags)
        }
        dest.writeString(traderType)
        if (productPublish == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            productPublish!!.writeToParcel(dest, flags)
        }
        if (taxIdentifier == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            taxIdentifier!!.writeToParcel(dest, flags)
        }
        if (returnConfig == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            returnConfig!!.writeToParcel(dest, flags)
        }
        if (customOrder == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            customOrder!!.writeToParcel(dest, flags)
        }
        // The size is written before the elements so the reader knows how many Size.CREATOR calls
        // to make.
        if (sizes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(sizes!!.size)
            for (i in sizes!!){
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeStringList(media)
        if (variantMedia == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(variantMedia!!.size)
            for (i in variantMedia!!){
                dest.writeString(i.key)
                dest.writeValue(i.value)
            }
        }
        if (variants == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(variants!!.size)
            for (i in variants!!){
                dest.writeString(i.key)
                dest.writeValue(i.value)
            }
        }
        // Same presence-flag scheme as uid.
        if (noOfBoxes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(noOfBoxes!!)
        }
        if (customJson == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(customJson!!.size)
            for (i in customJson!!){
                dest.writeString(i.key)
                dest.writeValue(i.value)
            }
        }
    }

    // Returns 0, declaring that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Parcelable classes must expose a Creator named CREATOR; naming the companion CREATOR makes
    // it that static field, and createFromParcel simply delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<FulfillmentOptionProduct> {
        override fun createFromParcel(parcel: Parcel): FulfillmentOptionProduct {
            return FulfillmentOptionProduct(parcel)
        }

        /**
         * Gives the framework a correctly typed array of nulls of the requested size to fill.
         */
        override fun newArray(size: Int): Array<FulfillmentOptionProduct?> {
            return arrayOfNulls(size)
        }
    }
}
