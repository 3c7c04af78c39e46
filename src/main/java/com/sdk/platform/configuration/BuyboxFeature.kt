/*
 * Holds three optional on/off settings, filled by Gson from the annotated JSON keys and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel share one layout,
 * so adding or reordering a field means changing both methods in the same order. Each Boolean
 * keeps three states, null, false and true, and all three survive a round trip.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuyboxFeature(

    @SerializedName("show_name")
    var showName: Boolean? = null,

    @SerializedName("enable_selection")
    var enableSelection: Boolean? = null,

    @SerializedName("is_seller_buybox_enabled")
    var isSellerBuyboxEnabled: Boolean? = null,

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, showName = true writes 1 then 1, false writes 1 then 0, and null writes
        // only 0, so a null value is never read back as false.
        if (showName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showName!!) 1 else 0)
        }
        if (enableSelection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableSelection!!) 1 else 0)
        }
        if (isSellerBuyboxEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSellerBuyboxEnabled!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BuyboxFeature> {
        override fun createFromParcel(parcel: Parcel): BuyboxFeature {
            return BuyboxFeature(
                showName = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                enableSelection = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                isSellerBuyboxEnabled = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },

                )
        }

        override fun newArray(size: Int): Array<BuyboxFeature?> {
            return arrayOfNulls(size)
        }

    }

}
