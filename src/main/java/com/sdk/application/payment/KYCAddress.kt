package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class KYCAddress(

    @c_2("city")
	var city: String? = null,

    @c_2("addressline2")
	var addressline2: String? = null,

    @c_2("state")
	var state: String? = null,

    @c_2("ownership_type")
	var ownershipType: String? = null,

    @c_2("pincode")
	var pincode: String? = null,

    @c_2("land_mark")
	var landMark: String? = null,

    @c_2("addressline1")
	var addressline1: String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<KYCAddress> {
		override fun createFromParcel(parcel: Parcel): KYCAddress {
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
