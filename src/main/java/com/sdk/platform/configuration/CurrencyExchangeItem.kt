/*
 * Holds one currency exchange entry, mapped from JSON keys by Gson through the SerializedName
 * names, and lets it be passed between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in that same order, so
 * the two must change together. The CREATOR field is what Android looks up to rebuild instances.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrencyExchangeItem (
    @SerializedName(value = "currency_code")
    var currencyCode: String? = null,

    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "rate")
    var rate: Double? = null,

    @SerializedName(value = "country_code")
    var countryCode: String? = null,

    @SerializedName(value = "country_name")
    var countryName: String? = null,

    @SerializedName(value = "subunit")
    var subunit: String? = null,

    @SerializedName(value = "decimal_digits")
    var decimalDigits: Int ?=  null,

    @SerializedName(value = "symbol")
    var symbol: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(name)
        // Nullable values are written as a presence flag followed by the value
        val rate = this.rate
        // For rate 1.25 the parcel gets 1 then 1.25, but for null it gets only 0, so the reader
        // must check the flag before reading a double.
        if (rate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(rate)
        }
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(subunit)
        val decimalDigits = this.decimalDigits
        // Uses the same flag scheme as rate; the reader treats any nonzero flag as meaning a value
        // follows.
        if (decimalDigits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(decimalDigits)
        }
        dest.writeString(symbol)
    }
    class Creator : Parcelable.Creator<CurrencyExchangeItem> {
        /**
         * Any read skipped or added here shifts every later field onto the wrong value.
         */
        override fun createFromParcel(source: Parcel): CurrencyExchangeItem {
            return CurrencyExchangeItem(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString()
            )
        }
        /**
         * The slots are left null for the framework to fill.
         */
        override fun newArray(size: Int): Array<CurrencyExchangeItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyExchangeItem> = Creator()
    }
}
