/*
 * Holds a currency code and symbol that Gson fills from JSON, and passes them through an Android
 * Parcel: writeToParcel writes both strings, and CREATOR rebuilds the object with the Parcel
 * constructor.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrencySchema(
    @SerializedName("currency_code")
    var currencyCode: String? = null,

    @SerializedName("currency_symbol")
    var currencySymbol: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string that was
     * written comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(currencySymbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrencySchema> {
        override fun createFromParcel(parcel: Parcel): CurrencySchema {
            return CurrencySchema(parcel)
        }

        override fun newArray(size: Int): Array<CurrencySchema?> {
            return arrayOfNulls(size)
        }
    }
}
