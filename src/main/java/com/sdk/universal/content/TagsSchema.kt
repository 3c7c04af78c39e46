/*
 * Holds a nullable list of CustomItemSchema and a nullable PageSchema, and parcels them by handing
 * each element to that type's own writeToParcel and CREATOR. Each nullable part is preceded by an
 * int marker, and the read order in Creator must match the write order exactly.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagsSchema (@SerializedName("items") var items : ArrayList<CustomItemSchema>? = null,
                       @SerializedName("page") var page : PageSchema? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		val itemsLocal = this.items
		if (itemsLocal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(itemsLocal.size)
			// For a list of two items the parcel holds 1 and 2, then each item's own fields in
			// list order.
			for (anyItemIndex in itemsLocal) {
				anyItemIndex.writeToParcel(dest, flags)
			}
		}
		val pageLocal = this.page
		if (pageLocal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			pageLocal.writeToParcel(dest, flags)
		}
	}
	
	class Creator : Parcelable.Creator<TagsSchema> {
		override fun createFromParcel(parcel : Parcel) : TagsSchema {
			val items =
				if (parcel.readInt() == 0) null else {
					// The size fixes how many times CustomItemSchema.CREATOR is called, which
					// keeps the stream aligned for the page marker that follows.
					val size = parcel.readInt()
					ArrayList<CustomItemSchema>(size).apply {
						for (i in 0 until size) {
							add(CustomItemSchema.CREATOR.createFromParcel(parcel))
						}
					}
				}
			
			val page =
				if (parcel.readInt() == 0) null else PageSchema.CREATOR.createFromParcel(parcel)
			return TagsSchema(items, page)
		}
		
		override fun newArray(size : Int) : Array<TagsSchema?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<TagsSchema> = Creator()
	}
}
