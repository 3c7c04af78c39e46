/*
 * Holds one inventory record for a catalog item: its brand, company, store, price, quantities,
 * tax, return settings and audit fields. Gson fills each property from the JSON key named in its
 * SerializedName annotation. Parcelize generates the Parcelable code, so a record can be passed
 * through an Android Bundle or Intent. Every property is a nullable var that defaults to null, so
 * a key missing from the JSON leaves its field null, and callers must null-check before use.
 */
package com.sdk.platform.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import com.sdk.platform.content.DateMeta
import kotlinx.parcelize.RawValue

/**
 * Parcelize writes the properties in constructor order and reads them back in the same order. The
 * platforms map is marked RawValue, so its values are written with Parcel.writeValue. Values of a
 * type that method cannot write make parcelling fail at runtime.
 */
@Parcelize
data class GetInventories(

    @SerializedName("brand")
    var brand: InventoryBrandMeta? = null,

    @SerializedName("company")
    var company: InventoryCompanyMeta? = null,

    @SerializedName("country_of_origin")
    var countryOfOrigin: String? = null,

    @SerializedName("created_by")
    var createdBy: RequestUserSchema? = null,

    @SerializedName("date_meta")
    var dateMeta: DateMeta? = null,

    @SerializedName("dimension")
    var dimension: InventoryDimensionResponseSchema? = null,

    @SerializedName("expiration_date")
    var expirationDate: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("identifier")
    var identifier: Identifier? = null,

    @SerializedName("inventory_updated_on")
    var inventoryUpdatedOn: String? = null,

    @SerializedName("is_set")
    var isSet: Boolean? = null,

    @SerializedName("item_id")
    var itemId: Int? = null,

    @SerializedName("manufacturer")
    var manufacturer: InventoryManufacturerResponseSchema? = null,

    @SerializedName("modified_by")
    var modifiedBy: RequestUserSchema? = null,

    @SerializedName("platforms")
    var platforms: HashMap<String, @RawValue Any?>? = null,

    @SerializedName("price")
    var price: PriceArticle? = null,

    @SerializedName("quantities")
    var quantities: QuantitiesArticle? = null,

    @SerializedName("return_config")
    var returnConfig: ReturnConfig? = null,

    @SerializedName("seller_identifier")
    var sellerIdentifier: String? = null,

    @SerializedName("size")
    var size: String? = null,

    @SerializedName("stage")
    var stage: String? = null,

    @SerializedName("store")
    var store: ArticleStoreResponseSchema? = null,

    @SerializedName("tags")
    var tags: ArrayList<String>? = null,

    @SerializedName("tax_identifier")
    var taxIdentifier: TaxIdentifier? = null,

    @SerializedName("total_quantity")
    var totalQuantity: Int? = null,

    @SerializedName("trace_id")
    var traceId: String? = null,

    @SerializedName("track_inventory")
    var trackInventory: Boolean? = null,

    @SerializedName("trader")
    var trader: ArrayList<TraderResponseSchema>? = null,

    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("weight")
    var weight: InventoryWeightResponseSchema? = null


) : Parcelable
