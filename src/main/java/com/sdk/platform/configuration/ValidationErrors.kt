/*
 * Wraps a nullable list of ValidationError for Gson and Parcelable transport. The parcel layout is
 * a presence flag, then the count, then each item written by ValidationError itself, and Creator
 * rebuilds the list from that same layout.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ValidationErrors(
	@SerializedName("errors")
	var errors: ArrayList<ValidationError>? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0/1 marks whether the list follows, then its size and the items
		val errors = errors
		if (errors == null) {
			dest.writeInt(0)
			// Returning here means no count is written for a null list, which matches the reader
			// skipping the count on a 0 flag.
			return
		}
		dest.writeInt(1)
		dest.writeInt(errors.size)
		for (error in errors) {
			error.writeToParcel(dest, flags)
		}
	}

	class Creator : Parcelable.Creator<ValidationErrors> {
		override fun createFromParcel(parcel: Parcel): ValidationErrors {
			val errors: ArrayList<ValidationError>?
			if (parcel.readInt() == 0) {
				errors = null
			} else {
				val size = parcel.readInt()
				errors = ArrayList(size)
				var i = 0
				// The loop runs exactly size times, so a size of 2 reads two items, and a size of
				// 0 gives an empty, non-null list.
				while (i != size) {
					errors.add(ValidationError.CREATOR.createFromParcel(parcel))
					i++
				}
			}
			return ValidationErrors(errors)
		}
		override fun newArray(size: Int) = arrayOfNulls<ValidationErrors?>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ValidationErrors> = Creator()
	}
}
