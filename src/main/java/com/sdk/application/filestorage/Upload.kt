/*
 * Holds an optional expiry and a single URL mapped by Gson. It parcels them as a 0/1-flagged Int
 * followed by a string.
 */
package com.sdk.application.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Upload(
	@SerializedName("expiry")
	var expiry: Int? = null,
	@SerializedName("url")
	var url: String? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Upload> = Creator()
	}

	class Creator : Parcelable.Creator<Upload> {
		override fun createFromParcel(source: Parcel): Upload = Upload(
			if (source.readInt() == 0) null else source.readInt(),
			source.readString()
		)

		override fun newArray(size: Int): Array<Upload?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Flag 0 means null with no value following. Otherwise, expiry 3600 is written as 1 then
		// 3600, which createFromParcel reads back in that order.
		if (expiry == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(expiry!!)
		}

		dest.writeString(url)
	}
}
