package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing a currency.
 *
 * @constructor Creates a new [Currency] object.
 * @property id The ID of the currency.
 * @property isActive Indicates if the currency is active.
 * @property name The name of the currency.
 * @property code The code of the currency.
 * @property createdAt The creation time of the currency.
 * @property modifiedAt The last modification time of the currency.
 * @property decimalDigits The number of decimal digits in the currency.
 * @property symbol The symbol of the currency.
 * @property countryName The name of the country where the currency is used.
 * @property countryCode The code of the country where the currency is used.
 */
data class Currency (

    @SerializedName(value = "_id")
    var id: String? = null,

    @SerializedName(value = "is_active")
    var isActive: Boolean? = null,

    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "code")
    var code: String? = null,

    @SerializedName(value = "created_at")
    var createdAt: String? = null,

    @SerializedName(value = "modified_at")
    var modifiedAt: String? = null,

    @SerializedName(value = "decimal_digits")
    var decimalDigits: Int? = null,

    @SerializedName(value = "symbol")
    var symbol: String? = null,

    @SerializedName(value = "country_name")
    var countryName: String? = null,

    @SerializedName(value = "country_code")
    var countryCode: String? = null

): Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format that createFromParcel reads back, so adding, removing or
     * reordering a property means changing both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Nullable values are written as a presence flag followed by the value
        val isActive = this.isActive
        // For example, isActive = false writes 1 then 0, while null writes a single 0 with no
        // value after it.
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(createdAt)
        dest.writeString(modifiedAt)
        val decimalDigits = this.decimalDigits
        if (decimalDigits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(decimalDigits)
        }
        dest.writeString(symbol)
        dest.writeString(countryName)
        dest.writeString(countryCode)
    }

    class Creator : Parcelable.Creator<Currency> {
        override fun createFromParcel(source: Parcel): Currency {
            // Reads must follow writeToParcel's order exactly. Each nullable Int or Boolean takes
            // a flag int, and a value int only when the flag is nonzero. One missed or extra read
            // shifts every later field.
            return Currency(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()
    }
}
