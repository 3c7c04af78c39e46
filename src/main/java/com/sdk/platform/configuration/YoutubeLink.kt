/*
 * Holds the title, icon and link of one YouTube link entry, filled by Gson from JSON and copied
 * between Android components as a Parcelable of three strings.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class YoutubeLink(
	@SerializedName("title")
	var title: String? = null,
	@SerializedName("icon")
	var icon: String? = null,
	@SerializedName("link")
	var link: String? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(icon)
		dest.writeString(link)
	}

	class Creator : Parcelable.Creator<YoutubeLink> {
		/**
		 * Strings are read in the order they were written (title, icon, link), so changing one
		 * side's order alone would mix up the fields.
		 */
		override fun createFromParcel(parcel: Parcel) = YoutubeLink(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)
		override fun newArray(size: Int) = arrayOfNulls<YoutubeLink?>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<YoutubeLink> = Creator()
	}
}
