/*
 * Holds a success flag, a message and a nested CouponValidity, mapped from JSON by Gson and made
 * Parcelable. The parcel constructor reads the fields in exactly the order that writeToParcel
 * writes them.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCouponValidate(
    @SerializedName("success") var success: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("coupon_validity") var couponValidity: CouponValidity? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        success = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        message = parcel.readString(),
        couponValidity = parcel.readInt().let {
            if (it != 0) CouponValidity.CREATOR.createFromParcel(
                parcel
            ) else null
        })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            success?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // Parcel.writeString accepts null itself, so message needs no presence flag, and
            // readString returns null for it.
            writeString(message)
            // The nested object is written inline after a 1 flag, so CouponValidity's CREATOR must
            // read exactly what its writeToParcel writes.
            couponValidity?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentCouponValidate> {
        override fun createFromParcel(parcel: Parcel): PaymentCouponValidate {
            return PaymentCouponValidate(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCouponValidate?> {
            return arrayOfNulls(size)
        }
    }
}
