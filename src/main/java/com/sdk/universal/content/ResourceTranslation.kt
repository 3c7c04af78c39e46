package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An object containing the current locale and the translated content.
 *
 * @property id an identifier of the current content.
 * @property locale the locale that contains the translation.
 * @property value a map with translations in the current locale.
 */

data class ResourceTranslation (@SerializedName("_id") var id : String? = null,
                                @SerializedName("locale") var locale : String? = null,
                                @SerializedName("value") var value : HashMap<String, Any>? = null ) : Parcelable {
	override fun describeContents() : Int {
		return 0
	}
	
	override fun writeToParcel(dest : Parcel, flags : Int) {
		dest.writeString(this.id)
		dest.writeString(this.locale)
		// A leading 1 or 0 tells a null map from an empty one; a present map is then followed by
		// its size and its key-value pairs.
		val valueLocal = this.value
		if (valueLocal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(valueLocal.size)
			for ((key, value) in valueLocal) {
				dest.writeString(key)
				// writeValue tags each value with its type, so every value must be a kind Parcel
				// supports or writing throws.
				dest.writeValue(value)
			}
		}
	}
	
	@Suppress("UNCHECKED_CAST")
	class Creator : Parcelable.Creator<ResourceTranslation> {
		override fun createFromParcel(parcel : Parcel) : ResourceTranslation {
			val id = parcel.readString()
			val locale = parcel.readString()
			val valueLocal = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				HashMap<String?, Any?>(size).apply {
					for (i in 0 until size) {
						// Pairs are read in the order written; the class loader lets readValue
						// rebuild nested Parcelable values.
						this[parcel.readString()] = parcel.readValue(
							ResourceTranslation::class.java.classLoader)
					}
				} as HashMap<String, Any>
			}
			return ResourceTranslation(id, locale, valueLocal)
		}
		
		override fun newArray(size : Int) : Array<ResourceTranslation?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR : android.os.Parcelable.Creator<ResourceTranslation> = Creator()
	}
}
