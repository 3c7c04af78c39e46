/*
 * Holds the SEO title and description for a custom page as a Gson-mapped model that can be sent
 * through a Parcel.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public class CreateCustomPageSeoSchema(
	@SerializedName("title")
	private var title : String? = null,
	@SerializedName("description")
	private var description : String? = null
) : Parcelable {
	/**
	 * Two instances are equal when both strings match, with null equal only to null; hashCode
	 * combines the same two fields with the multiplier 31 so that equal objects hash alike.
	 */
	override fun equals(other : Any?) : Boolean {
		if (this === other) return true
		if (other !is CreateCustomPageSeoSchema) return false
		if (title != other.title) return false
		if (description != other.description) return false
		return true
	}
	override fun hashCode() : Int {
		var result = title?.hashCode() ?: 0
		result = 31 * result + (description?.hashCode() ?: 0)
		return result
	}
	override fun toString() : String {
		return "CreateCustomPageSeoSchema(title=$title, description=$description)"
	}
	/**
	 * Writes title before description, and createFromParcel reads them in that same order; either
	 * string may be null, since Parcel records null strings itself.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(description)
	}
	class Creator : Parcelable.Creator<CreateCustomPageSeoSchema> {
		override fun createFromParcel(parcel: Parcel) : CreateCustomPageSeoSchema {
			return CreateCustomPageSeoSchema(
				parcel.readString(),
				parcel.readString()
			)
		}
		override fun newArray(size: Int) : Array<CreateCustomPageSeoSchema?> {
			return arrayOfNulls(size)
		}
	}
	override fun describeContents() : Int = 0
	public companion object {
		@JvmField public val CREATOR : Parcelable.Creator<CreateCustomPageSeoSchema> = Creator()
	}
}
