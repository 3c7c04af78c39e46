/*
 * Wraps a single user id as a Gson-mapped model that can be passed in a Parcel, writing and
 * reading that one string with no presence flag.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public class CreatedBySchema(
	@SerializedName("user_id")
	private var userId : String? = null
) : Parcelable {
	override fun equals(other : Any?) : Boolean {
		if (this === other) return true
		if (other !is CreatedBySchema) return false
		if (userId != other.userId) return false
		return true
	}
	/**
	 * Returns the id's hash, or 0 when the id is null, so it agrees with equals, which compares
	 * only that field.
	 */
	override fun hashCode() : Int {
		return userId?.hashCode() ?: 0
	}
	override fun toString() : String {
		return "CreatedBySchema(userId=$userId)"
	}
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(userId)
	}
	class Creator : Parcelable.Creator<CreatedBySchema> {
		override fun createFromParcel(parcel: Parcel) : CreatedBySchema {
			return CreatedBySchema(
				parcel.readString()
			)
		}
		override fun newArray(size: Int) : Array<CreatedBySchema?> {
			return arrayOfNulls(size)
		}
	}
	override fun describeContents() : Int = 0
	public companion object {
		@JvmField public val CREATOR : Parcelable.Creator<CreatedBySchema> = Creator()
	}
}
