/*
 * Holds a list of Urls entries from the JSON key "urls". It parcels the list by hand as a presence
 * flag, the element count, then each Urls record inline.
 */
package com.sdk.application.filestorage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SignUrlResult(
	@SerializedName("urls")
	var urls: ArrayList<Urls>? = null
): Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SignUrlResult> = Creator()
	}

	class Creator : Parcelable.Creator<SignUrlResult> {
		/**
		 * Reads the count and then exactly that many Urls records in sequence. For example, two
		 * entries are stored as 1, 2, then two records, and an empty list is 1, 0 with no records.
		 */
		override fun createFromParcel(source: Parcel): SignUrlResult = SignUrlResult(
			if (source.readInt() == 0) null else source.readInt().let { count ->
				ArrayList<Urls>(count).apply {
					repeat(count) {
						add(Urls.CREATOR.createFromParcel(source))
					}
				}
			}
		)

		override fun newArray(size: Int): Array<SignUrlResult?> = arrayOfNulls(size)
	}

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (urls == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(urls!!.size)
			urls!!.map{
				it.writeToParcel(dest, flags)
			}
		}

	}
}
