/*
 * Wraps one optional subpath string for the JSON key "subpath" and parcels it as a single string.
 * FileUploadStart embeds this record inline in its own parcel after a presence flag.
 */
package com.sdk.application.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Params(
	@SerializedName("subpath")
	var subpath: String? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Params> = Creator()
	}

	class Creator : Parcelable.Creator<Params> {
		override fun createFromParcel(source: Parcel): Params = Params(
			source.readString()
		)

		override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(subpath)

	}
}
