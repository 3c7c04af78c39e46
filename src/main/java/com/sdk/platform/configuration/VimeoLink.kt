/*
 * Holds the title, icon and link of one Vimeo link entry, read from JSON by Gson and sent between
 * Android components as a Parcelable made of three strings.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VimeoLink(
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

	class Creator : Parcelable.Creator<VimeoLink> {
		/**
		 * Reads title, icon and link in the order writeToParcel wrote them; any of the three may
		 * come back null.
		 */
		override fun createFromParcel(parcel: Parcel) = VimeoLink(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)
		override fun newArray(size: Int) = arrayOfNulls<VimeoLink?>(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<VimeoLink> = Creator()
	}
}
