/*
 * Describes the result of a cart item operation, mapped from JSON keys by Gson and flattened into
 * a Parcel. writeToParcel writes item id, size, store id, success and message in that order. The
 * Creator has to read them in the same sequence, because a Parcel carries no field names and any
 * mismatch shifts every later value.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartItemInfo(
	@SerializedName("item_id")
    var itemId: Int? = null,
	@SerializedName("size")
    var size: String? = null,
	@SerializedName("store_id")
    var storeId: Int? = null,
	@SerializedName("success")
    var success: Boolean? = null,
	@SerializedName("message")
    var message: String? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable values are written as a presence flag followed by the value
		val itemId = this.itemId
		if (itemId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(itemId)
		}
		dest.writeString(size)
		val storeId = this.storeId
		if (storeId == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(storeId)
		}
		val success = this.success
		if (success == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// After the presence flag, true is written as 1, 1 and false as 1, 0, while null is a
			// single 0.
			dest.writeInt(if (success) 1 else 0)
		}
		dest.writeString(message)
	}

	class Creator: Parcelable.Creator<CartItemInfo> {
		override fun createFromParcel(parcel: Parcel): CartItemInfo {
			// Each readInt or readString takes the next slot in the order listed, and a zero flag
			// skips the value read.
			return CartItemInfo(
				itemId = (if (parcel.readInt() == 0) null else parcel.readInt()),
				size = parcel.readString(),
				storeId = (if (parcel.readInt() == 0) null else parcel.readInt()),
				success = (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
				message = parcel.readString()
				)
		}

		override fun newArray(size: Int): Array<CartItemInfo?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CartItemInfo> = Creator()
	}
}
