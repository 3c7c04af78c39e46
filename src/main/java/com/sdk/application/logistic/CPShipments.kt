package com.sdk.application.logistic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Parcelize builds the parcel code from these constructor properties, so ShipmentDimension and
 * ShipmentsArticles must be Parcelable too. Every field defaults to null, so any may be absent.
 */
@Parcelize
data class CPShipments(

    @JsonKey("id")
    var id: String? = null,

    @JsonKey("location_id")
    var locationId: Double? = null,

    @JsonKey("location_tags")
    var locationTags: ArrayList<String>? = null,

    @JsonKey("shipment_weight")
    var shipmentWeight: Double? = null,

    @JsonKey("shipment_volumetric_weight")
    var shipmentVolumetricWeight: Double? = null,

    @JsonKey("shipment_cost")
    var shipmentCost: Double? = null,

    @JsonKey("shipment_dimension")
    var shipmentDimension: ShipmentDimension? = null,

    @JsonKey("courier_partner_schemes")
    var courierPartnerSchemes: ArrayList<String>? = null,

    @JsonKey("location_type")
    var locationType: String? = null,

    @JsonKey("articles")
    var articles: ArrayList<ShipmentsArticles>? = null

) : Parcelable
