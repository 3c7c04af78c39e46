/*
 * Holds a balance as a formatted string, a currency code and a numeric value, and writes them to a
 * Parcel in that order for createFromParcel to read back positionally. The nullable Double is
 * preceded by an int marker, 0 for null and 1 for present.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BalanceDetails(

    @SerializedName("formatted_value")
    var formattedValue : String? = null
    ,
    @SerializedName("currency")
    var currency : String? = null
    ,
    @SerializedName("value")
    var value : Double? = null


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formattedValue)
        parcel.writeString(currency)
        if(value == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalanceDetails> {
        override fun createFromParcel(parcel: Parcel): BalanceDetails {
            // Arguments are evaluated left to right, so the marker int is read before the optional
            // double, matching the write order.
            return BalanceDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<BalanceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
