/*
 * Holds four nullable strings and a nullable Meta, filled by Gson from JSON keys, and parcels them
 * in a fixed order: id, type, name, description, then meta. createFromParcel reads them back in
 * that same order, so moving a field in one method but not the other would shift every later read.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TranslatableResource (@SerializedName("_id") var id : String? = null,
                                 @SerializedName("type") var type : String? = null,
                                 @SerializedName("name") var name : String? = null,
                                 @SerializedName("description") var description : String? = null,
                                 @SerializedName("meta") var meta : Meta? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		// Strings need no presence marker because Parcel string writes carry null themselves.
		dest.writeString(this.id)
		dest.writeString(this.type)
		dest.writeString(this.name)
		dest.writeString(this.description)
		val metaLocal = this.meta
		if (metaLocal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The nested Meta writes its own fields right after the 1 marker, and Meta.CREATOR
			// reads them back at the same point.
			metaLocal.writeToParcel(dest, flags)
		}
	}
	
	class Creator : Parcelable.Creator<TranslatableResource> {
		override fun createFromParcel(parcel : Parcel) : TranslatableResource {
			val id = parcel.readString()
			val type = parcel.readString()
			val name = parcel.readString()
			val description = parcel.readString()
			val meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
			return TranslatableResource(id, type, name, description, meta)
		}
		
		override fun newArray(size : Int) : Array<TranslatableResource?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<TranslatableResource> = Creator()
	}
}
