/*
 * Carries a currency symbol and code, a Double offer price, and Int effective and marked values.
 * Gson maps them from JSON, and they are parcelled field by field. Strings are written directly
 * because writeString handles null, while each nullable number gets a 0/1 flag first.
 * LadderOfferItem embeds this layout inside its own parcel, right after its price flag.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LadderPrice(
    @SerializedName("currency_symbol")
    var currencySymbol: String? = null,
    @SerializedName("offer_price")
    var offerPrice: Double? = null,
    @SerializedName("currency_code")
    var currencyCode: String? = null,
    @SerializedName("effective")
    var effective: Int? = null,
    @SerializedName("marked")
    var marked: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LadderPrice> {
        override fun createFromParcel(parcel: Parcel): LadderPrice {
            // The sequence is string, flag with double, string, flag with int, flag with int, the
            // same as writeToParcel. Any change here must also be made there.
            return LadderPrice(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<LadderPrice>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencySymbol)
        if (offerPrice == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // offerPrice is a double, so the reader uses readDouble. Reading it as an int would
            // misalign every field after it.
            dest.writeDouble(offerPrice!!)
        }
        dest.writeString(currencyCode)
        if (effective == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(effective!!)
        }
        if (marked == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(marked!!)
        }
    }
}
