/*
 * Holds one cart line that Gson maps from JSON by the serialized key names, and passes it between
 * Android components as a Parcelable. writeToParcel writes quantity, product id and size in that
 * order, and the nested Creator, exposed as CREATOR, reads them back in the same order.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartItem(
	@SerializedName("quantity")
    var quantity: Int? = null,
	@SerializedName("product_id")
    var productId: String? = null,
	@SerializedName("size")
    var size: String? = null
) : Parcelable {
	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable values are written as a presence flag followed by the value
		val quantity = this.quantity
		if (quantity == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(quantity)
		}
		dest.writeString(productId)
		dest.writeString(size)
	}

	class Creator: Parcelable.Creator<CartItem> {
		override fun createFromParcel(parcel: Parcel): CartItem {
			// Named arguments are evaluated in the order written, so reads match the write order:
			// a flag of 1 followed by 3 gives quantity 3, and a flag of 0 gives null with no
			// second read.
			return CartItem(
				quantity = (if (parcel.readInt() == 0) null else parcel.readInt()),
				productId = parcel.readString(),
				size = parcel.readString())
		}

		override fun newArray(size: Int): Array<CartItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CartItem> = Creator()
	}
}
