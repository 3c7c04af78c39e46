/*
 * Holds whether a theme is paid and its amount, which Gson maps from "is_paid" and "amount", with
 * Android Parcel support. Both fields are nullable, so each is written as a presence flag followed
 * by the value only when it is present.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemePayment(

    @field:SerializedName("is_paid")
    var isPaid: Boolean? = null,

    @field:SerializedName("amount")
    var amount: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isPaid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Parcel has no nullable Boolean, so after the flag true is stored as 1 and false as
            // 0.
            parcel.writeInt(if (isPaid!!) 1 else 0)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ThemePayment> {
        override fun createFromParcel(parcel: Parcel): ThemePayment {
            return ThemePayment(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ThemePayment?> = arrayOfNulls(size)
    }
}
