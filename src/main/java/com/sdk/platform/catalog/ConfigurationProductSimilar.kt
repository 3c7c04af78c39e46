/*
 * Wraps a nullable list of ConfigurationProductConfig entries for the similar section and carries
 * it through a Parcel. The list is written as a presence int, then its size, then each entry in
 * order, and the Creator rebuilds it by reading the same sequence.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ConfigurationProductSimilar(

    @SerializedName("config")
    var config: ArrayList<ConfigurationProductConfig>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count tells the reader how many entries to rebuild: three entries write 1, 3 and
            // then the entries, while an empty list writes 1, 0 and reads back as empty rather
            // than null.
            dest.writeInt(config!!.size)
            config?.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<ConfigurationProductSimilar> {
        override fun createFromParcel(parcel: Parcel): ConfigurationProductSimilar = ConfigurationProductSimilar(
            config = if (parcel.readInt() == 0) null else ArrayList<ConfigurationProductConfig>().apply {
                val size = parcel.readInt()
                repeat(size) { add(ConfigurationProductConfig.CREATOR.createFromParcel(parcel)) }
            }
        )

        override fun newArray(size: Int): Array<ConfigurationProductSimilar?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationProductSimilar> = Creator()
    }
}
