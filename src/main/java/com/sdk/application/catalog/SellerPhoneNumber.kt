/*
 * Holds a phone number as a numeric country code and a string number, named by JSON keys for Gson,
 * and moves it through an Android Parcel. The country code goes first as a 0/1 presence flag plus
 * the value when present, then the number as a nullable string, and the reader follows the same
 * order.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SellerPhoneNumber(
    @SerializedName("country_code") var countryCode: Int? = null,
    @SerializedName("number") var number: String? = null
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (countryCode == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryCode!!) }
        parcel.writeString(number)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SellerPhoneNumber> {
        override fun createFromParcel(parcel: Parcel): SellerPhoneNumber  {
            val countryCode = parcel.readInt()
            val countryCodeT = if (countryCode == 0 ) {
               null
            } else {
                parcel.readInt()
            }
            val number = parcel.readString()
            return SellerPhoneNumber(
                countryCodeT,
                number
            )
        }

        override fun newArray(size: Int): Array<SellerPhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerPhoneNumber> = Creator()
    }
}
