package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class LinkStatus(

    @c_2("status")
	var status: String? = null,

    @c_2("message")
	var message: String? = null,

    @c_2("is_payment_done")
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
		// Three states fit in two ints: null writes 0, true writes 1 then 1, and false writes 1
		// then 0.
		if (isPaymentDone == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (isPaymentDone == true) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}
}
