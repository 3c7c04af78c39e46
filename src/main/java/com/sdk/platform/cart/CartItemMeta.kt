/*
 * Holds grouping data for a cart item that Gson maps from JSON, namely whether it is the primary
 * item and its group id. writeToParcel writes these fields, and the Creator, exposed as CREATOR,
 * reads them back in the same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartItemMeta(
	@SerializedName("primary_item")
    var primaryItem: Boolean? = null,
	@SerializedName("group_id")
    var groupId: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable value is written as a presence flag followed by the value
		val primaryItem = this.primaryItem
		if (primaryItem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (primaryItem) 1 else 0)
		}
		dest.writeString(groupId)
	}

	class Creator: Parcelable.Creator<CartItemMeta> {
		override fun createFromParcel(parcel: Parcel): CartItemMeta {
			// Reading mirrors writing: a flag of 1 followed by 0 gives primaryItem false, a flag
			// of 0 gives null, and groupId is read next.
			return CartItemMeta(
				primaryItem = (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
				groupId = parcel.readString())
		}

		override fun newArray(size: Int): Array<CartItemMeta?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CartItemMeta> = Creator()
	}
}
