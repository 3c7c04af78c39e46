package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents the options schema for a courier partner.
 *
 * @property extensionId The unique identifier for the extension.
 * @property schemeId The unique identifier for the scheme.
 * @property areaCode The area code schema associated with the options.
 * @property isSelfShip Flag indicating whether self-shipping is enabled.
 * @property maxReattemptsForDeliveryAllowed The maximum number of reattempts for delivery allowed.
 * @property cpSortKey The key used to sort courier partners.
 * @property name The name of the courier partner.
 * @property riderDetails The details of the rider associated with the courier partner.
 * @property usingOwnCreds Flag indicating whether the courier partner is using their own credentials.
 * @property qcSupported Flag indicating whether quality control is supported.
 */
data class CPOptionsSchema(

    @SerializedName("extension_id")
    var extensionId: String? = null,

    @SerializedName("scheme_id")
    var schemeId: String? = null,

    @SerializedName("area_code")
    var areaCode: CPAreaCodeSchema? = null,

    @SerializedName("is_self_ship")
    var isSelfShip: Boolean? = null,

    @SerializedName("max_reattempts_for_delivery_allowed")
    var maxReattemptsForDeliveryAllowed: Int? = null,

    @SerializedName("cp_sort_key")
    var cpSortKey: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("rider_details")
    var riderDetails: CPRiderDetailsSchema? = null,

    @SerializedName("using_own_creds")
    var usingOwnCreds: Boolean? = null,

    @SerializedName("qc_supported")
    var qcSupported: Boolean? = null

) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format. createFromParcel reads in exactly this sequence, so
     * adding, removing or reordering a field must change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(extensionId)
        dest.writeString(schemeId)
        // Copied to a local because the property is a var, and the local lets the null check
        // smart-cast.
        val areaCode = this.areaCode
        // Nullable non-string fields get a presence int first: 0 means null and nothing follows, 1
        // means the value follows.
        if (areaCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            areaCode.writeToParcel(dest, flags)
        }
        val isSelfShip = this.isSelfShip
        if (isSelfShip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as an int after the flag, so false writes 1 then 0, and null writes
            // only 0.
            dest.writeInt(if (isSelfShip) 1 else 0)
        }
        val maxReattemptsForDeliveryAllowed = this.maxReattemptsForDeliveryAllowed
        if (maxReattemptsForDeliveryAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxReattemptsForDeliveryAllowed)
        }
        // writeString carries null itself, so strings need no presence flag.
        dest.writeString(cpSortKey)
        dest.writeString(name)
        val riderDetails = this.riderDetails
        if (riderDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            riderDetails.writeToParcel(dest, flags)
        }
        val usingOwnCreds = this.usingOwnCreds
        if (usingOwnCreds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (usingOwnCreds) 1 else 0)
        }
        val qcSupported = this.qcSupported
        if (qcSupported == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (qcSupported) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CPOptionsSchema> {

        /**
         * Each presence int is read before its value; a 0 yields null and skips the value read.
         */
        override fun createFromParcel(parcel: Parcel) = CPOptionsSchema(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                CPAreaCodeSchema.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                CPRiderDetailsSchema.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CPOptionsSchema?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CPOptionsSchema> = Creator()
    }
}
