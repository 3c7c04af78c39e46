/*
 * Holds a monetary value with its currency code, used as the amount inside Charges, and moves it
 * through an Android Parcel as a presence int, the double when present, then the currency string.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChargesAmount (

    @SerializedName("value"    ) var value    : Double? = null,
    @SerializedName("currency" ) var currency : String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargesAmount> = Creator()
    }

    class Creator : Parcelable.Creator<ChargesAmount> {
        override fun createFromParcel(parcel: Parcel): ChargesAmount {
            // A 0 flag means value was null and no double follows, while 12.5 is read back from 1
            // followed by 12.5.
            return ChargesAmount(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChargesAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(value!!)
        }
        dest.writeString(this.currency)
    }


}
