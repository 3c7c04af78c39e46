/*
 * Holds a zone update response whose fields Gson maps from JSON names, and moves it between
 * Android components through a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * The nullable Int, the Boolean and each nested object are preceded by an int flag: 0 for null, 1
 * for present. Strings and the string list are written directly.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import com.sdk.platform.filestorage.CreatedBy

data class ZoneUpdateSuccessResult (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("company_id")
    var companyId: Int? = null,
    @SerializedName("application_id")
    var applicationId: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("geo_areas")
    var geoAreas: ArrayList<String>? = null,
    @SerializedName("product")
    var product: ProductSchema? = null,
    @SerializedName("stores")
    var stores: StoresSchema? = null,
    @SerializedName("zone_id")
    var zoneId: String? = null,
    @SerializedName("created_by")
    var createdBy: CreatedBy? = null,
    @SerializedName("modified_by")
    var modifiedBy: ModifiedBy? = null,
    @SerializedName("created_on")
    var createdOn: String? = null,
    @SerializedName("modified_on")
    var modifiedOn: String? = null
): Parcelable{
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
        // A companyId of 5 is written as the ints 1 then 5, while null is a single 0, so the
        // reader must consume the flag before it decides whether to read a value.
        if (companyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(companyId!!)
        }
        dest.writeString(applicationId)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as ints: true gives 1, 1; false gives 1, 0; null gives only 0.
            dest.writeInt(if (isActive!!) 1 else 0)
        }
        dest.writeStringList(geoAreas)
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes into the same parcel with no length prefix, so its own
            // CREATOR must read back exactly what it wrote, or every later field is misread.
            product!!.writeToParcel(dest, flags)
        }
        if (stores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stores!!.writeToParcel(dest, flags)
        }
        dest.writeString(zoneId)
        if (createdBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            createdBy!!.writeToParcel(dest, flags)
        }
        if (modifiedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            modifiedBy!!.writeToParcel(dest, flags)
        }
        dest.writeString(createdOn)
        dest.writeString(modifiedOn)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneUpdateSuccessResult> = object : Parcelable.Creator<ZoneUpdateSuccessResult> {
            override fun createFromParcel(parcel: Parcel): ZoneUpdateSuccessResult {
                // Kotlin evaluates named arguments in the order they are written, so this listing
                // order drives the read sequence; reordering them would shift every later read.
                return ZoneUpdateSuccessResult(
                    name = parcel.readString(),
                    slug = parcel.readString(),
                    companyId = if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    applicationId = parcel.readString(),
                    isActive = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 },
                    geoAreas = parcel.createStringArrayList(),
                    product = if (parcel.readInt() == 0) { null } else { ProductSchema.CREATOR.createFromParcel(parcel) },
                    stores = if (parcel.readInt() == 0) { null } else { StoresSchema.CREATOR.createFromParcel(parcel) },
                    zoneId = parcel.readString(),
                    createdBy = if (parcel.readInt() == 0) { null } else { CreatedBy.CREATOR.createFromParcel(parcel) },
                    modifiedBy = if (parcel.readInt() == 0) { null } else { ModifiedBy.CREATOR.createFromParcel(parcel) },
                    createdOn = parcel.readString(),
                    modifiedOn = parcel.readString()
                )
            }
            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ZoneUpdateSuccessResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
