/*
 * Carries a zone update as nullable fields that Gson maps from snake_case JSON keys, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in one fixed
 * order and CREATOR.createFromParcel reads them back in that same order. The two must stay in
 * step, because a Parcel has no field names. The nested product and stores schemas write and read
 * themselves inline through their own writeToParcel and CREATOR.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so an instance can hold any subset of fields.
 */
data class UpdateZoneData(

    @SerializedName("zone_id")
    var zoneId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("slug")
    var slug: String? = null,

    @SerializedName("geo_areas")
    var geoAreas: ArrayList<String>? = null,

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("application_id")
    var applicationId: String? = null,

    @SerializedName("is_active")
    var isActive: Boolean? = null,

    @SerializedName("product")
    var product: ProductSchema? = null,

    @SerializedName("stores")
    var stores: StoresSchema? = null

) : Parcelable {

    // Each nullable non-string value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(zoneId)
            writeString(name)
            writeString(type)
            writeString(slug)
            // A null list is written so that createStringArrayList reads it back as null rather
            // than an empty list.
            writeStringList(geoAreas)
            val companyId = companyId
            if (companyId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(companyId)
            }
            writeString(applicationId)
            val isActive = isActive
            if (isActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean becomes two ints: false is written as 1 then 0, and true as 1 then
                // 1.
                writeInt(if (isActive) 1 else 0)
            }
            val product = product
            if (product == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The product's bytes go straight into the same parcel, between its flag and the
                // stores flag.
                product.writeToParcel(dest, flags)
            }
            val stores = stores
            if (stores == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stores.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateZoneData> {
        override fun createFromParcel(parcel: Parcel): UpdateZoneData {
            // Arguments are read positionally in write order. For a null companyId, the flag is 0,
            // so takeIf yields null and the second readInt is skipped.
            return UpdateZoneData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                if (parcel.readInt() == 0) null else ProductSchema.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StoresSchema.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Slots start null for the framework to fill.
         */
        override fun newArray(size: Int): Array<UpdateZoneData?> {
            return arrayOfNulls(size)
        }
    }
}
