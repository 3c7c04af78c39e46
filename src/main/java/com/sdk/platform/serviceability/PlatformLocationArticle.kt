/*
 * Holds one article's price, item id, size, quantity and parent identifiers, mapped to JSON keys
 * by Gson and flattened into an Android Parcel. writeToParcel and Creator.createFromParcel must
 * walk the fields in the same order. Each nullable number or nested object gets an int presence
 * flag (0 absent, 1 present) before its value, while size relies on writeString's own null
 * handling. The companion CREATOR is what Parcel lookups use to rebuild instances.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlatformLocationArticle(

	@field:SerializedName("price")
	var price: Double? = null,

	@field:SerializedName("item_id")
	var itemId: Int? = null,

	@field:SerializedName("size")
	var size: String? = null,

	@field:SerializedName("quantity")
	var quantity: Int? = null,

	@field:SerializedName("parent_item_identifiers")
	var parentItemIdentifiers: ParentItemIdentifiers? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			// A lone 0 means null; otherwise 1 is followed by the value, so a price of 9.5 becomes
			// writeInt(1) then writeDouble(9.5).
			if (price == null) writeInt(0) else {
				writeInt(1)
				writeDouble(price!!)
			}
			if (itemId == null) writeInt(0) else {
				writeInt(1)
				writeInt(itemId!!)
			}
			writeString(size)
			if (quantity == null) writeInt(0) else {
				writeInt(1)
				writeInt(quantity!!)
			}
			if (parentItemIdentifiers == null) writeInt(0) else {
				writeInt(1)
				// The nested object writes its fields inline into this same parcel, right after
				// its flag.
				parentItemIdentifiers!!.writeToParcel(parcel, flags)
			}
		}
	}

	class Creator : Parcelable.Creator<PlatformLocationArticle> {
		override fun createFromParcel(parcel: Parcel): PlatformLocationArticle {
			// Each readInt consumes a flag written above, so reordering either side shifts every
			// later read.
			return PlatformLocationArticle(
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else ParentItemIdentifiers.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<PlatformLocationArticle?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PlatformLocationArticle> = Creator()
	}
}
