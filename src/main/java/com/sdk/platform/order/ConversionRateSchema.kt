/*
 * Holds an optional rate and an optional integer timestamp, mapped from JSON by Gson and sent as a
 * Parcelable. Each nullable field is written as a 0/1 presence flag followed by its value only
 * when present. createFromParcel reads them back in the same order, rate first.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConversionRateSchema(

    @SerializedName("rate") var rate: Double? = null,
    @SerializedName("timestamp_ms") var timestampMs: Int? = null

):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (rate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(rate!!)
        }
        if (timestampMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timestampMs!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConversionRateSchema> {
        override fun createFromParcel(parcel: Parcel): ConversionRateSchema {
            // For example, a rate of 1.5 with a null timestamp is written as int 1, double 1.5,
            // int 0. The reader therefore consumes exactly those three values.
            val rate = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val timestampMs = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            return ConversionRateSchema(rate, timestampMs)
        }

        override fun newArray(size: Int): Array<ConversionRateSchema?> {
            return arrayOfNulls(size)
        }
    }
}
