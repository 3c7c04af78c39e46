/*
 * Carries the optional fields of a partial user-group update, mapped to JSON keys by Gson, and
 * passes them between Android components as a Parcelable. writeToParcel writes the four strings
 * and then the list, and Creator.createFromParcel reads them back in exactly that order, so the
 * two methods must always change together.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartialUserGroupUpdateSchema(
	@SerializedName("type") var type: String? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("description") var description: String? = null,
	@SerializedName("file_url") var fileUrl: String? = null,
	@SerializedName("user_data") var userData: ArrayList<UserGroupUpdateData>? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(type)
		dest.writeString(name)
		dest.writeString(description)
		dest.writeString(fileUrl)
		// Copying the mutable property into a local lets the compiler smart-cast it to non-null
		// inside the else branch.
		val userData = this.userData
		if (userData == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The list is written as a presence flag, then its size, then each element in turn. An
			// empty list writes 1 then 0 and reads back as an empty list, not as null.
			userData.let{ dest.writeInt(it.size); it.forEach { item -> item.writeToParcel(dest, flags) } }
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PartialUserGroupUpdateSchema> {
		override fun createFromParcel(parcel: Parcel): PartialUserGroupUpdateSchema {
			return PartialUserGroupUpdateSchema(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) ArrayList<UserGroupUpdateData>().apply { for (i in 0 until parcel.readInt()) add(UserGroupUpdateData .CREATOR.createFromParcel(parcel)) } else null
			)
		}

		override fun newArray(size: Int): Array<PartialUserGroupUpdateSchema?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PartialUserGroupUpdateSchema> = Creator()
	}
}
