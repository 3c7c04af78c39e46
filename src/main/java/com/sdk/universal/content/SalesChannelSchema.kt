/*
 * Carries a nullable flag and a title, filled by Gson from JSON keys, across an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order, since the parcel
 * holds no field names.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SalesChannelSchema (@SerializedName("can_add") var canAdd : Boolean? = null,
                               @SerializedName("title") var title : String? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		val canAddLocal = this.canAdd
		if (canAddLocal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// A presence marker comes before the value, so false is written as 1 then 0, and null
			// as a single 0.
			dest.writeInt(if (canAddLocal) 1 else 0)
		}
		dest.writeString(this.title)
	}
	
	class Creator : Parcelable.Creator<SalesChannelSchema> {
		override fun createFromParcel(parcel : Parcel) : SalesChannelSchema {
			val canAdd = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val title = parcel.readString()
			return SalesChannelSchema(canAdd, title)
		}
		
		override fun newArray(size : Int) : Array<SalesChannelSchema?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<SalesChannelSchema> = Creator()
	}
}
