/*
 * Holds a nullable list of ConfigurationProductVariantConfig entries for the variant section and
 * sends it through a Parcel. The list goes out as a presence int, then its size, then each entry,
 * and the Creator reads that same sequence back.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ConfigurationProductVariant(
    @SerializedName("config")
    var config: ArrayList<ConfigurationProductVariantConfig>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(config!!.size)
            config?.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<ConfigurationProductVariant> {
        override fun createFromParcel(parcel: Parcel): ConfigurationProductVariant =
            ConfigurationProductVariant(
                config = if (parcel.readInt() == 0) null else ArrayList<ConfigurationProductVariantConfig>().apply {
                    // The size is read only after a presence int of 1. repeat then calls the entry
                    // Creator once for each counted element, in the order the elements were
                    // written. A null list never reaches this read, because the leading 0 returns
                    // null straight away.
                    val size = parcel.readInt()
                    repeat(size) { add(ConfigurationProductVariantConfig.CREATOR.createFromParcel(parcel)) }
                }
            )

        override fun newArray(size: Int): Array<ConfigurationProductVariant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationProductVariant> = Creator()
    }
}
