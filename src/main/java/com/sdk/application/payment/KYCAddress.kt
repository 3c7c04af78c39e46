/*
 * Holds a postal address (two address lines, city, state, pincode, landmark and ownership type),
 * filled from snake_case JSON keys by Gson and passed between Android components in a Parcel.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KYCAddress(

    @SerializedName("city")
	var city: String? = null,

    @SerializedName("addressline2")
	var addressline2: String? = null,

    @SerializedName("state")
	var state: String? = null,

    @SerializedName("ownership_type")
	var ownershipType: String? = null,

    @SerializedName("pincode")
	var pincode: String? = null,

    @SerializedName("land_mark")
	var landMark: String? = null,

    @SerializedName("addressline1")
	var addressline1: String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<KYCAddress> {
		override fun createFromParcel(parcel: Parcel): KYCAddress {
			// Reads the seven strings by position into the constructor's parameter order, which
			// starts city, addressline2, state, so it matches the write order below.
			return KYCAddress(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<KYCAddress?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Writes addressline2 before addressline1 and writes addressline1 last; createFromParcel
	 * depends on this exact sequence, so any new field must go in the same place on both sides.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(city)
		parcel.writeString(addressline2)
		parcel.writeString(state)
		parcel.writeString(ownershipType)
		parcel.writeString(pincode)
		parcel.writeString(landMark)
		parcel.writeString(addressline1)
	}

	override fun describeContents(): Int {
		return 0
	}
}
