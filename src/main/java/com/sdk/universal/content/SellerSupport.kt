/*
 * Holds an email string and a nullable integer phone number from JSON, and moves them through an
 * Android Parcel with the email first and the number second.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SellerSupport (@SerializedName("email") var email : String? = null,
                          @SerializedName("phone_number") var phoneNumber : Int? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		dest.writeString(this.email)
		val phoneNumberLocal = this.phoneNumber
		if (phoneNumberLocal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(phoneNumberLocal)
		}
	}
	
	class Creator : Parcelable.Creator<SellerSupport> {
		override fun createFromParcel(parcel : Parcel) : SellerSupport {
			val email = parcel.readString()
			// The first int says whether a number follows. A 0 gives null; any other value makes
			// the next int the phone number, which matches the 0 or 1 marker from writeToParcel.
			val phoneNumber = if (parcel.readInt() == 0) null else parcel.readInt()
			return SellerSupport(email, phoneNumber)
		}
		
		override fun newArray(size : Int) : Array<SellerSupport?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<SellerSupport> = Creator()
	}
}
