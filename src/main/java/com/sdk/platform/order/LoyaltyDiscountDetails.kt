/*
 * Holds a loyalty discount amount, who owns it and whether it is applied, read from JSON by Gson
 * and sent through a Parcel. The string field goes through writeString directly, while the Double
 * and the Boolean each need an extra leading int. The reader must therefore consume those ints in
 * exactly the order the writer emits them.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoyaltyDiscountDetails(
    @SerializedName("discount")
    var discount: Double? = null,

    @SerializedName("ownership")
    var ownership: String? = null,

    @SerializedName("is_applied")
    var isApplied: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // nullable values are preceded by a 0/1 presence marker
            if (discount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(discount!!)
            }
            writeString(ownership)
            if (isApplied == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Parcel has no nullable boolean, so the value is stored as a second int: true
                // writes the pair 1,1, false writes 1,0, and null writes only 0.
                writeInt(if (isApplied!!) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyDiscountDetails> {
        override fun createFromParcel(parcel: Parcel): LoyaltyDiscountDetails {

            val discount: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
            val ownership = parcel.readString()
            // A zero flag gives null and reads nothing more; otherwise any nonzero following int
            // becomes true.
            val isApplied: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return LoyaltyDiscountDetails(
                discount = discount,
                ownership = ownership,
                isApplied = isApplied
            )
        }

        override fun newArray(size: Int): Array<LoyaltyDiscountDetails?> {
            return arrayOfNulls(size)
        }

    }
}
