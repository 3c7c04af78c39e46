/*
 * Wraps one optional payable category string, read from JSON by Gson and passed as a Parcelable.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CouponOwnershipSchema(

    @SerializedName("payable_category") var payableCategory: String? = null

):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only this string, and writeString accepts null, so no presence flag is
        // needed. CouponSchema relies on this layout when it nests an ownership.
        dest.writeString(payableCategory)
    }

    companion object CREATOR : Parcelable.Creator<CouponOwnershipSchema> {
        override fun createFromParcel(parcel: Parcel): CouponOwnershipSchema {
            return CouponOwnershipSchema(parcel.readString())
        }

        override fun newArray(size: Int): Array<CouponOwnershipSchema?> {
            return arrayOfNulls(size)
        }
    }
}
