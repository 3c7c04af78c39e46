/*
 * Holds a code, package name, logo set and display name, filled from snake_case JSON keys by Gson
 * and passed between Android components in a Parcel; writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.platform.payment.PaymentModeLogo

data class IntentApp(

    @SerializedName("code")
	var code: String? = null,

    @SerializedName("package_name")
	var packageName: String? = null,

    @SerializedName("logos")
	var logos: PaymentModeLogo? = null,

    @SerializedName("display_name")
	var displayName: String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<IntentApp> {
		override fun createFromParcel(parcel: Parcel): IntentApp {
			return IntentApp(
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().takeIf { it != 0 }?.let { PaymentModeLogo.CREATOR.createFromParcel(parcel) },
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<IntentApp?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(packageName)
		// Writes a 0 or 1 flag before the nested logo so the reader knows whether to read its
		// fields.
		if (logos == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			logos?.writeToParcel(parcel, flags)
		}
		parcel.writeString(displayName)
	}

	override fun describeContents(): Int {
		return 0
	}
}
