/*
 * Holds one shipment's location, weight, volumetric weight, cost, dimensions, courier schemes and
 * articles as a parcelable value whose fields all default to null.
 */
package com.sdk.application.logistic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize builds the Parcel code from the constructor properties; Gson fills each property from
 * its snake_case key in SerializedName, and a key missing from the JSON leaves that property null.
 */
@Parcelize
data class CPShipments(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("location_id")
    var locationId: Double? = null,

    @SerializedName("location_tags")
    var locationTags: ArrayList<String>? = null,

    @SerializedName("shipment_weight")
    var shipmentWeight: Double? = null,

    @SerializedName("shipment_volumetric_weight")
    var shipmentVolumetricWeight: Double? = null,

    @SerializedName("shipment_cost")
    var shipmentCost: Double? = null,

    @SerializedName("shipment_dimension")
    var shipmentDimension: ShipmentDimension? = null,

    @SerializedName("courier_partner_schemes")
    var courierPartnerSchemes: ArrayList<String>? = null,

    @SerializedName("location_type")
    var locationType: String? = null,

    @SerializedName("articles")
    var articles: ArrayList<ShipmentsArticles>? = null

) : Parcelable
