/*
 * Wraps one nullable string, set by Gson from the JSON key data, so it can be passed through an
 * Android Parcel.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SdkReadmeSchema (@SerializedName("data") var data : String? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		// writeString accepts null and readString in createFromParcel returns it, so no presence
		// marker is needed.
		dest.writeString(this.data)
	}
	
	class Creator : Parcelable.Creator<SdkReadmeSchema> {
		override fun createFromParcel(parcel : Parcel) : SdkReadmeSchema {
			val data = parcel.readString()
			return SdkReadmeSchema(data)
		}
		
		override fun newArray(size : Int) : Array<SdkReadmeSchema?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<SdkReadmeSchema> = Creator()
	}
}
