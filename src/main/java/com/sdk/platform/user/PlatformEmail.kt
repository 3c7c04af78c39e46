/*
 * Holds whether an email is required and a level string, serialized with Gson and parcelled for
 * Android. The nullable Boolean is written as a presence flag, then 1 or 0, and is followed by the
 * level. Creator reads the fields back in that order.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformEmail(
	@SerializedName("is_required") var isRequired: Boolean? = null,
	@SerializedName("level") var level: String? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val isRequired = this.isRequired
		if (isRequired == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// null is stored as a single 0 and false as 1,0, so all three states of isRequired
			// survive a round trip.
			dest.writeInt(if (isRequired) 1 else 0)
		}
		dest.writeString(level)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PlatformEmail> {
		override fun createFromParcel(parcel: Parcel): PlatformEmail {
			return PlatformEmail(
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<PlatformEmail?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlatformEmail> = Creator()
	}
}
