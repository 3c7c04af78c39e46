/*
 * Wraps the cart item count that Gson maps from JSON and lets it travel in a Parcel, where the
 * Creator reads back exactly what writeToParcel wrote.
 */
package com.sdk.platform.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartItemCountResult(
	@SerializedName("user_cart_items_count")
    var userCartItemsCount: Int? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable value is written as a presence flag followed by the value
		val userCartItemsCount = this.userCartItemsCount
		if (userCartItemsCount == null) {
			dest.writeInt(0)
			// Returning here on null leaves only the 0 flag in the parcel, which matches the
			// Creator skipping the value read when it sees 0.
			return
		}
		dest.writeInt(1)
		dest.writeInt(userCartItemsCount)
	}

	class Creator: Parcelable.Creator<CartItemCountResult> {
		override fun createFromParcel(parcel: Parcel): CartItemCountResult {
			return CartItemCountResult(
				userCartItemsCount = (if (parcel.readInt() == 0) null else parcel.readInt()))
		}

		override fun newArray(size: Int): Array<CartItemCountResult?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CartItemCountResult> = Creator()
	}
}
