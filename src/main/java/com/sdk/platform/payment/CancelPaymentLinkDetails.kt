/*
 * Holds the result of cancelling a payment link, with Gson mapping the JSON keys to fields and
 * Parcelable carrying it between Android components. writeToParcel and CREATOR.createFromParcel
 * must agree field for field: status code, then message, then success.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelPaymentLinkDetails(

	@SerializedName("status_code")
	var statusCode: Int? = null,

	@SerializedName("message")
	var message: String? = null,

	@SerializedName("success")
	var success: Boolean? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable values are preceded by a presence flag (1 = present, 0 = null)
		statusCode?.let {
			dest.writeInt(1)
			dest.writeInt(statusCode!!)
		} ?: dest.writeInt(0)
		dest.writeString(message)
		success?.let {
			dest.writeInt(1)
			// Success takes a second int after its flag, 1 for true and 0 for false, so false
			// writes 1 then 0 and reads back as false rather than null.
			if (success == true) dest.writeInt(1)
			else dest.writeInt(0)
		} ?: dest.writeInt(0)
	}



	companion object CREATOR : Parcelable.Creator<CancelPaymentLinkDetails> {
		override fun createFromParcel(parcel: Parcel): CancelPaymentLinkDetails {
			val statusCode : Int? = if (parcel.readInt() != 0) parcel.readInt() else null
			val message = parcel.readString()
			val success : Boolean? = if(parcel.readInt() != 0) parcel.readInt() != 0 else null
			return CancelPaymentLinkDetails(statusCode , message , success)
		}

		override fun newArray(size: Int): Array<CancelPaymentLinkDetails?> = arrayOfNulls(size)
	}
}
