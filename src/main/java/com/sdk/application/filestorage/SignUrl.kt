/*
 * Carries an optional expiry and a list of URL strings mapped by Gson. It parcels them as a
 * 0/1-flagged Int followed by a string list, which are read back in the same order.
 */
package com.sdk.application.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SignUrl(
	@SerializedName("expiry")
	var expiry: Int? = null,
	@SerializedName("urls")
	var urls: ArrayList<String>? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SignUrl> = Creator()
	}

	class Creator : Parcelable.Creator<SignUrl> {
		/**
		 * A null urls list comes back as null because writeStringList marks it with -1 and
		 * createStringArrayList returns null for that.
		 */
		override fun createFromParcel(source: Parcel): SignUrl = SignUrl(
			if (source.readInt() == 0) null else source.readInt(),
			source.createStringArrayList()
		)

		override fun newArray(size: Int): Array<SignUrl?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (expiry == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(expiry!!)
		}

		dest.writeStringList(urls)
	}
}
