/*
 * Holds the message and field name of one validation failure, filled by Gson from JSON and sent as
 * a Parcelable.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValidationError(
	@SerializedName("message")
	var message: String? = null,
	@SerializedName("field")
	var field: String? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Creator reads the two strings back in this same order, so swapping either side would
		// swap message and field.
		dest.writeString(message)
		dest.writeString(field)
	}

	class Creator : Parcelable.Creator<ValidationError> {
		override fun createFromParcel(parcel: Parcel) = ValidationError(
			parcel.readString(),
			parcel.readString()
		)
		override fun newArray(size: Int) = arrayOfNulls<ValidationError?>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ValidationError> = Creator()
	}
}
