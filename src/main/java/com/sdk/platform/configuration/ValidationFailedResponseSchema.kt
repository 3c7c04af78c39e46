/*
 * Carries the single message string of a validation-failure response, mapped by Gson from the
 * "message" key and copied across Android components as a Parcelable whose only content is that
 * string, which may be null.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValidationFailedResponseSchema(
	@SerializedName("message")
	var message: String? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(message)
	}

	class Creator : Parcelable.Creator<ValidationFailedResponseSchema> {
		override fun createFromParcel(parcel: Parcel) = ValidationFailedResponseSchema(
			parcel.readString()
		)
		override fun newArray(size: Int) = arrayOfNulls<ValidationFailedResponseSchema?>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ValidationFailedResponseSchema> = Creator()
	}
}
