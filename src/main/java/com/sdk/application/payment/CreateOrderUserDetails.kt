/*
 * Holds a Gson-mapped payload with a status code, a success flag, a nested user-data object, a
 * message, an order id and two URLs, and lets it travel through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must keep the same order: status code, success, nested data, then
 * the four strings. The nested data is written inline by CreateOrderUserData's own writeToParcel
 * and read back through its CREATOR, so the two classes' layouts must stay in step.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateOrderUserDetails(
    @field:SerializedName("status_code")
    var statusCode: Int? = null,
    @field:SerializedName("success")
    var success: Boolean? = null,
    @field:SerializedName("data")
    var data: CreateOrderUserData? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("order_id")
    var orderId: String? = null,
    @field:SerializedName("callback_url")
    var callbackUrl: String? = null,
    @field:SerializedName("payment_confirm_url")
    var paymentConfirmUrl: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nullable values are preceded by a 0/1 flag telling whether they are present.
            val code = statusCode
            if (code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(code)
            }
            val successValue = success
            if (successValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int, 1 for true and 0 for false; createFromParcel
                // turns any nonzero value back into true.
                writeInt(if (successValue) 1 else 0)
            }
            val userData = data
            if (userData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested object writes its fields straight into this same parcel, so the
                // strings below follow them and must be read only after it.
                userData.writeToParcel(dest, flags)
            }
            // Strings need no presence flag, because Parcel's writeString and readString carry
            // null themselves.
            writeString(message)
            writeString(orderId)
            writeString(callbackUrl)
            writeString(paymentConfirmUrl)
        }
    }

    override fun describeContents(): Int {
        // 0 means the contents hold no file descriptors.
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<CreateOrderUserDetails> {
        override fun createFromParcel(parcel: Parcel): CreateOrderUserDetails {
            // Each read takes the flag first: ints 1 then 200 give statusCode 200, while a lone 0
            // gives null and leaves the next int for the success flag.
            val statusCode = if (parcel.readInt() == 0) null else parcel.readInt()
            val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // CreateOrderUserData.CREATOR must consume exactly what its writeToParcel wrote, or
            // every string read below shifts.
            val data = if (parcel.readInt() == 0) null else CreateOrderUserData.CREATOR.createFromParcel(parcel)
            val message = parcel.readString()
            val orderId = parcel.readString()
            val callbackUrl = parcel.readString()
            val paymentConfirmUrl = parcel.readString()
            return CreateOrderUserDetails(statusCode, success, data, message, orderId, callbackUrl, paymentConfirmUrl)
        }

        override fun newArray(size: Int): Array<CreateOrderUserDetails?> {
            // Returns an all-null array that the Parcel framework fills.
            return arrayOfNulls(size)
        }
    }
}
