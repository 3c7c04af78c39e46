package com.sdk.platform.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonName
import com.sdk.platform.content.DateMeta
import kotlinx.parcelize.RawValue

@Parcelize
data class GetInventories(

    @JsonName("brand")
    var brand: InventoryBrandMeta? = null,

    @JsonName("company")
    var company: InventoryCompanyMeta? = null,

    @JsonName("country_of_origin")
    var countryOfOrigin: String? = null,

    @JsonName("created_by")
    var createdBy: RequestUserSchema? = null,

    @JsonName("date_meta")
    var dateMeta: DateMeta? = null,

    @JsonName("dimension")
    var dimension: InventoryDimensionResponseSchema? = null,

    @JsonName("expiration_date")
    var expirationDate: String? = null,

    @JsonName("id")
    var id: String? = null,

    @JsonName("identifier")
    var identifier: Identifier? = null,

    @JsonName("inventory_updated_on")
    var inventoryUpdatedOn: String? = null,

    @JsonName("is_set")
    var isSet: Boolean? = null,

    @JsonName("item_id")
    var itemId: Int? = null,

    @JsonName("manufacturer")
    var manufacturer: InventoryManufacturerResponseSchema? = null,

    @JsonName("modified_by")
    var modifiedBy: RequestUserSchema? = null,

    @JsonName("platforms")
    var platforms: HashMap<String, @RawValue Any?>? = null,

    @JsonName("price")
    var price: PriceArticle? = null,

    @JsonName("quantities")
    var quantities: QuantitiesArticle? = null,

    @JsonName("return_config")
    var returnConfig: ReturnConfig? = null,

    @JsonName("seller_identifier")
    var sellerIdentifier: String? = null,

    @JsonName("size")
    var size: String? = null,

    @JsonName("stage")
    var stage: String? = null,

    @JsonName("store")
    var store: ArticleStoreResponseSchema? = null,

    @JsonName("tags")
    var tags: ArrayList<String>? = null,

    @JsonName("tax_identifier")
    var taxIdentifier: TaxIdentifier? = null,

    @JsonName("total_quantity")
    var totalQuantity: Int? = null,

    @JsonName("trace_id")
    var traceId: String? = null,

    @JsonName("track_inventory")
    var trackInventory: Boolean? = null,

    @JsonName("trader")
    var trader: ArrayList<TraderResponseSchema>? = null,

    @JsonName("uid")
    var uid: String? = null,

    @JsonName("weight")
    var weight: InventoryWeightResponseSchema? = null


) : Parcelable
