/*
 * Holds whether a mobile number is required and a level string, serialized with Gson and parcelled
 * for Android. writeToParcel emits the isRequired presence flag and value, then level, and
 * createFromParcel must consume them in that same sequence.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformMobile(
	@SerializedName("is_required") var isRequired: Boolean? = null,
	@SerializedName("level") var level: String? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val isRequired = this.isRequired
		if (isRequired == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// true is stored as 1,1 and false as 1,0; a null isRequired writes only the 0 flag.
			dest.writeInt(if (isRequired) 1 else 0)
		}
		dest.writeString(level)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PlatformMobile> {
		override fun createFromParcel(parcel: Parcel): PlatformMobile {
			return PlatformMobile(
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<PlatformMobile?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlatformMobile> = Creator()
	}
}
