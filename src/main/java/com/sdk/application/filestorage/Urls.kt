/*
 * Pairs a url with its signed_url and an optional expiry, mapped by Gson. It parcels them as two
 * strings then a flagged Int, and SignUrlResult writes and reads each list entry through this
 * class.
 */
package com.sdk.application.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Urls(
	@SerializedName("url")
	var url: String? = null,
	@SerializedName("signed_url")
	var signedUrl: String? = null,
	@SerializedName("expiry")
	var expiry: Int? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Urls> = Creator()
	}

	class Creator : Parcelable.Creator<Urls> {
		/**
		 * Fields are read in the order writeToParcel writes them. Swapping the two readString
		 * calls would exchange url and signedUrl without any error.
		 */
		override fun createFromParcel(source: Parcel): Urls = Urls(
			source.readString(),
			source.readString(),
			if (source.readInt() == 0) null else source.readInt()
		)

		override fun newArray(size: Int): Array<Urls?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(url)
		dest.writeString(signedUrl)
		if (expiry == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(expiry!!)
		}

	}
}
