/*
 * Holds the similar and variant sections of a product configuration, mapped from JSON by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must agree on order: a presence int for similar and
 * its fields, then a presence int for variant and its fields.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConfigurationProduct(

    @SerializedName("similar")
    var similar: ConfigurationProductSimilar? = null,

    @SerializedName("variant")
    var variant: ConfigurationProductVariant? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 stands for null, and the reader checks this marker before reading any nested
        // fields, so writing nothing after it keeps the stream aligned.
        if (similar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            similar?.writeToParcel(dest, flags)
        }
        if (variant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            variant?.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ConfigurationProduct> {
        override fun createFromParcel(parcel: Parcel): ConfigurationProduct = ConfigurationProduct(
            similar = if (parcel.readInt() == 0) null else
                ConfigurationProductSimilar.CREATOR.createFromParcel(parcel),
            variant = if (parcel.readInt() == 0) null else
                ConfigurationProductVariant.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ConfigurationProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationProduct> = Creator()
    }
}
