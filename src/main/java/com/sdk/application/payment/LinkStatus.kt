/*
 * Holds a status string, a message and a nullable payment-done flag, filled from JSON by Gson and
 * passed between Android components in a Parcel.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkStatus(

    @SerializedName("status")
	var status: String? = null,

    @SerializedName("message")
	var message: String? = null,

    @SerializedName("is_payment_done")
	var isPaymentDone: Boolean? = null

) : Parcelable {
	companion object CREATOR : Parcelable.Creator<LinkStatus> {
		override fun createFromParcel(parcel: Parcel): LinkStatus {
			return LinkStatus(
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
			)
		}

		override fun newArray(size: Int): Array<LinkStatus?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
		parcel.writeString(message)
		if (isPaymentDone == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (isPaymentDone == true) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
