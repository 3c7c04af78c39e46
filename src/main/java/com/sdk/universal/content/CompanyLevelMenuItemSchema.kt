/*
 * Holds one menu entry, possibly with nested child entries, as a Gson-mapped model that can also
 * travel in a Parcel. Gson fills the private fields by their serialized names. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, and each nullable non-string
 * field is preceded by an int presence flag. Children are written and read by recursing into the
 * same pair of methods, so a tree of any depth round-trips as long as both sides stay in step.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

public class CompanyLevelMenuItemSchema(
	@SerializedName("visible_on")
	private var visibleOn : VisibleOnSchema? = null,
	@SerializedName("display")
	private var display : String? = null,
	@SerializedName("permissions")
	private var permissions : ArrayList<String>? = null,
	@SerializedName("title")
	private var title : String? = null,
	@SerializedName("link")
	private var link : String? = null,
	@SerializedName("icon")
	private var icon : String? = null,
	@SerializedName("is_disabled")
	private var isDisabled : Boolean? = null,
	@SerializedName("child")
	private var child : ArrayList<CompanyLevelMenuItemSchema>? = null
) : Parcelable {
	/**
	 * Compares all eight fields by value; child lists compare element by element, which recurses
	 * into this method for each nested item.
	 */
	override fun equals(other : Any?) : Boolean {
		if (this === other) return true
		if (other !is CompanyLevelMenuItemSchema) return false
		if (visibleOn != other.visibleOn) return false
		if (display != other.display) return false
		if (permissions != other.permissions) return false
		if (title != other.title) return false
		if (link != other.link) return false
		if (icon != other.icon) return false
		if (isDisabled != other.isDisabled) return false
		if (child != other.child) return false
		return true
	}
	override fun hashCode() : Int {
		var result = visibleOn?.hashCode() ?: 0
		result = 31 * result + (display?.hashCode() ?: 0)
		result = 31 * result + (permissions?.hashCode() ?: 0)
		result = 31 * result + (title?.hashCode() ?: 0)
		result = 31 * result + (link?.hashCode() ?: 0)
		result = 31 * result + (icon?.hashCode() ?: 0)
		result = 31 * result + (isDisabled?.hashCode() ?: 0)
		result = 31 * result + (child?.hashCode() ?: 0)
		return result
	}
	override fun toString() : String {
		return "CompanyLevelMenuItemSchema(visibleOn=$visibleOn, display=$display, permissions=$permissions, title=$title, link=$link, icon=$icon, isDisabled=$isDisabled, child=$child)"
	}
	/**
	 * Layout example: isDisabled = false writes 1 then 0, while null writes a single 0. Strings
	 * and the permission list go in without a flag because Parcel records their null itself.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		visibleOn?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, flags)
		} ?: dest.writeInt(0)
		dest.writeString(display)
		dest.writeStringList(permissions)
		dest.writeString(title)
		dest.writeString(link)
		dest.writeString(icon)
		isDisabled?.let {
			dest.writeInt(1)
			dest.writeInt(if (it) 1 else 0)
		} ?: dest.writeInt(0)
		// A child list is written as flag 1, its size, then each item's full layout in turn, so an
		// empty list still writes 1 and 0.
		child?.let {
			dest.writeInt(1)
			dest.writeInt(it.size)
			it.forEach {item -> item.writeToParcel(dest, flags)}
		} ?: dest.writeInt(0)
	}
	class Creator : Parcelable.Creator<CompanyLevelMenuItemSchema> {
		override fun createFromParcel(parcel: Parcel) : CompanyLevelMenuItemSchema {
			// Arguments are read in constructor order, which must match the write order above; one
			// mismatched read would shift every later field.
			return CompanyLevelMenuItemSchema(
				if(parcel.readInt() != 0) parcelableCreator<VisibleOnSchema>().createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.createStringArrayList(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if(parcel.readInt() != 0) 
					(0 until parcel.readInt()).
						map { CompanyLevelMenuItemSchema.CREATOR.createFromParcel(parcel) } as ArrayList<CompanyLevelMenuItemSchema> 
				else null
			)
		}
		override fun newArray(size: Int) : Array<CompanyLevelMenuItemSchema?> {
			return arrayOfNulls(size)
		}
	}
	override fun describeContents() : Int = 0
	public companion object {
		@JvmField public val CREATOR : Parcelable.Creator<CompanyLevelMenuItemSchema> = Creator()
	}
}
