/*
 * Holds a charge outcome (status, cart, success flag, aggregator, message, order and delivery
 * address), mapped by Gson from JSON and passed through Android Parcels. Only success needs a
 * presence flag, because the six strings rely on Parcel's own null handling. The reader walks the
 * same sequence: two strings, the flag and boolean, then four strings.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChargeCustomerDetails(
        @SerializedName("status") var status: String? = null,
        @SerializedName("cart_id") var cartId: String? = null,
        @SerializedName("success") var success: Boolean? = null,
        @SerializedName("aggregator") var aggregator: String? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("order_id") var orderId: String? = null,
        @SerializedName("delivery_address_id") var deliveryAddressId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(cartId)
        // Nullable Boolean is written with a 0/1 presence flag in front
        val success = this.success
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success) 1 else 0)
        }
        // These four strings are read by position after the flag block, so any change to how
        // success is written must be made in createFromParcel too.
        dest.writeString(aggregator)
        dest.writeString(message)
        dest.writeString(orderId)
        dest.writeString(deliveryAddressId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChargeCustomerDetails> {
        override fun createFromParcel(parcel: Parcel): ChargeCustomerDetails {
            // The third argument reads the flag int. For example, success true was written as 1, 1
            // and reads back as true, while null wrote a lone 0 and reads back as null.
            return ChargeCustomerDetails(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChargeCustomerDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeCustomerDetails> = Creator()
    }
}
