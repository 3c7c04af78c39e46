/*
 * Carries an order amount and its currency: Gson fills it through the SerializedName keys, and
 * Android components pass it to each other as a Parcel.
 */
package com.sdk.application.rewards

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RetrieveOrderDiscount (

    @SerializedName("order_amount" ) var orderAmount : Double? = null,
    @SerializedName("currency"     ) var currency    : String? = null

) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetrieveOrderDiscount> = Creator()
    }

    class Creator : Parcelable.Creator<RetrieveOrderDiscount> {

        /**
         * A leading 0 returns null for orderAmount without reading a double, so the next read is
         * currency.
         */
        override fun createFromParcel(parcel: Parcel) = RetrieveOrderDiscount(
            orderAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
            currency = parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<RetrieveOrderDiscount?>(size)
    }

    override fun describeContents() = 0
    /**
     * orderAmount goes first behind a presence int, either 0 for null or 1 followed by the double,
     * and currency follows. This matches the order createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (orderAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(orderAmount!!)
        }
        dest.writeString(currency)
    }
}
