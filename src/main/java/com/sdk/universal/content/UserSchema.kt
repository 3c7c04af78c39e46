/*
 * Wraps a single nullable user_id string from JSON so it can be passed through an Android Parcel
 * as one string entry.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserSchema (@SerializedName("user_id") var userId : String? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		dest.writeString(this.userId)
	}
	
	class Creator : Parcelable.Creator<UserSchema> {
		override fun createFromParcel(parcel : Parcel) : UserSchema {
			// A null userId survives the round trip, since readString returns null for a null
			// string that was written.
			val userId = parcel.readString()
			return UserSchema(userId)
		}
		
		override fun newArray(size : Int) : Array<UserSchema?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<UserSchema> = Creator()
	}
}
