/*
 * Carries a base string and a map of rates keyed by string, filled from JSON through the Gson
 * names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: first the base string, then a 0/1 presence flag
 * for the map, then its entry count and each key/value pair.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConversionRate(

    @SerializedName("base") var base: String? = null,
    @SerializedName("rates") var rates: HashMap<String,Any?>? = null

):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(base)
        // A leading 0 marks a null map so the reader can tell it apart from an empty one, which
        // writes 1 and then size 0.
        if (rates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rates!!.size)
            for ((key, value) in rates!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ConversionRate> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ConversionRate {
            val base = parcel.readString()
            val tempRates : HashMap<String?, Any?>?
            if (parcel.readInt() == 0) {
                tempRates = null
            } else {
                val size = parcel.readInt()
                tempRates = HashMap(size)
                repeat(size) {
                    val key = parcel.readString()
                    // readValue needs a class loader to rebuild any Parcelable values that
                    // writeValue stored in the map.
                    val value = parcel.readValue(ConversionRate::class.java.classLoader)
                    tempRates[key] = value
                }
            }
            return ConversionRate(base, tempRates as HashMap<String, Any?>?)
        }

        override fun newArray(size: Int): Array<ConversionRate?> {
            return arrayOfNulls(size)
        }
    }
}
