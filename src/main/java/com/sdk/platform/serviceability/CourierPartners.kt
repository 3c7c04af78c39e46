/*
 * Describes a courier partner, with three nullable strings and an optional nested
 * CourierPartnerPromise, for Gson mapping and Parcel transport. writeToParcel writes the strings,
 * then a presence flag and the promise's own fields, and Creator reads them back in exactly that
 * order.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourierPartners(

    @SerializedName("extension_id")
    var extensionId: String? = null,

    @SerializedName("scheme_id")
    var schemeId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("delivery_promise")
    var deliveryPromise: CourierPartnerPromise? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so these three strings need
        // no separate presence flag.
        dest.writeString(extensionId)
        dest.writeString(schemeId)
        dest.writeString(name)
        if (deliveryPromise == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The promise's fields go directly into this same parcel after the flag, and
            // CourierPartnerPromise.CREATOR must consume exactly what this call wrote.
            deliveryPromise!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourierPartners> = Creator()
    }

    class Creator : Parcelable.Creator<CourierPartners> {
        override fun createFromParcel(parcel: Parcel): CourierPartners {
            // Mirrors the write order: three strings, then the flag, and the nested promise only
            // when the flag is nonzero.
            return CourierPartners(
                extensionId = parcel.readString(),
                schemeId = parcel.readString(),
                name = parcel.readString(),
                deliveryPromise = if (parcel.readInt() == 0) null else CourierPartnerPromise.CREATOR.createFromParcel(
                    parcel
                ),
            )
        }

        override fun newArray(size: Int): Array<CourierPartners?> {
            return arrayOfNulls(size)
        }
    }
}
