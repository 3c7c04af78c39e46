/*
 * Holds a coupon check result filled from JSON by Gson, with a message, a nested CouponValidity
 * and a success flag, and parcels it for Android. writeToParcel writes the message string, then a
 * presence int followed by the nested object inline, then a presence int followed by the success
 * value. CREATOR reads them in that same order.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCouponValidate(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("coupon_validity")
    var couponValidity: CouponValidity? = null,
    @SerializedName("success")
    var success: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        couponValidity?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (success == null) 0 else 1)
        success?.let { dest.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCouponValidate> = object : Parcelable.Creator<PaymentCouponValidate> {
            override fun createFromParcel(parcel: Parcel): PaymentCouponValidate {
                return PaymentCouponValidate(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CouponValidity.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
                )
            }

            override fun newArray(size: Int): Array<PaymentCouponValidate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
