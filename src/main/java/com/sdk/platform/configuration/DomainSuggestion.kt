/*
 * Describes one suggested domain name with its availability, unsupported flag, price and currency,
 * as named by the Gson keys. In a parcel the two strings are written directly, while the two
 * Booleans and the Double each carry an int marker first so that null can be restored.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DomainSuggestion(

    @SerializedName("name")
    var name: String? = null,
    @SerializedName("unsupported")
    var unsupported: Boolean? = null,
    @SerializedName("is_available")
    var isAvailable: Boolean? = null,
    @SerializedName("price")
    var price: Double? = null,
    @SerializedName("currency")
    var currency: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainSuggestion> = DomainSuggestion.Creator()
    }

    class Creator : Parcelable.Creator<DomainSuggestion> {
        override fun createFromParcel(parcel: Parcel): DomainSuggestion {
            return DomainSuggestion(parcel)
        }

        override fun newArray(size: Int): Array<DomainSuggestion?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Argument order is the parcel read order and must match writeToParcel exactly. Each Boolean
     * takes two ints (marker, value) and the price takes an int marker plus a double, so a
     * mismatch would shift every later read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        unsupported.let {
            if(it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if(it) 1 else 0)
            }

        }
        isAvailable.let {
            if(it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if(it) 1 else 0)
            }

        }
        // A price of 0.0 still writes marker 1, so only null is read back as null.
        price.let {
            if(it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeDouble(it)
            }

        }
        dest.writeString(currency)
    }
}
