/*
 * Holds one phone entry for a user: a nullable country code and three nullable flags, serialized
 * with Gson and parcelled for Android. Each nullable Int or Boolean is written as a presence int
 * (0 for null, 1 for set), followed by its value when set. createFromParcel reads these pairs in
 * the same order that writeToParcel writes them.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @property phone The phone number of the user.
 * @property countryCode The country code of the phone number of the user.
 */
data class PhoneNumber(
	@SerializedName("phone") var phone: String? = null,
	@SerializedName("country_code") var countryCode: Int? = null,
	@SerializedName("active") var active: Boolean? = null,
	@SerializedName("primary") var primary: Boolean? = null,
	@SerializedName("verified") var verified: Boolean? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(phone)
		val countryCode = this.countryCode
		// The presence flag comes first, so a null countryCode takes one int and a set one takes
		// two. For example, 91 is written as 1 then 91.
		if (countryCode == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(countryCode)
		}
		val active = this.active
		if (active == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Booleans are stored as ints: true writes 1,1 and false writes 1,0. On reading, any
			// nonzero value counts as true.
			dest.writeInt(if (active) 1 else 0)
		}
		val primary = this.primary
		if (primary == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (primary) 1 else 0)
		}
		val verified = this.verified
		if (verified == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (verified) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PhoneNumber> {
		override fun createFromParcel(parcel: Parcel): PhoneNumber {
			return PhoneNumber(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		override fun newArray(size: Int): Array<PhoneNumber?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PhoneNumber> = Creator()
	}
}
