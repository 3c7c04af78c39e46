/*
 * Carries cart contents for a payment request, with Gson mapping JSON keys to fields and
 * Parcelable carrying the object between Android components. writeToParcel emits items, articles,
 * cart value, total quantity and custom meta in that order. createFromParcel must read them back
 * in exactly the same sequence, because a parcel holds no field names and one mismatch shifts
 * every later read.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartDetails(

	@SerializedName("items")
	var items: HashMap<String, Any?>? = null,

	@SerializedName("articles")
	var articles: ArrayList<HashMap<String,Any?>>? = null,

	@SerializedName("cart_value")
	var cartValue: Double? = null,

	@SerializedName("total_quantity")
	var totalQuantity: Int? = null,

	@SerializedName("custom_cart_meta")
	var customCartMeta: HashMap<String, Any?>? = null,
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nullable values are preceded by a presence flag (1 = present, 0 = null);
		// collections are written as their size followed by their entries
		items?.let {
			dest.writeInt(1)
			dest.writeInt(items!!.size)
			// Keys must be non-null, since the reader applies !! to each key it reads back.
			items!!.forEach { (t, u) ->
				dest.writeString(t)
				dest.writeValue(u)
			}
		} ?: dest.writeInt(0)
		articles?.let {
			dest.writeInt(1)
			dest.writeInt(articles!!.size)
			articles!!.forEach{
				// Each article map is prefixed with its own entry count so the reader knows where
				// one map ends and the next begins. For example, two articles with 3 and 1 entries
				// write 2, then 3 and three pairs, then 1 and one pair.
				dest.writeInt(it.size)
				it.forEach { (t, u) ->
					dest.writeString(t)
					dest.writeValue(u)
				}
			}
		} ?: dest.writeInt(0)
		cartValue?.let {
			dest.writeInt(1)
			dest.writeDouble(cartValue!!)
		} ?: dest.writeInt(0)
		totalQuantity?.let {
			dest.writeInt(1)
			dest.writeInt(totalQuantity!!)
		} ?: dest.writeInt(0)
		customCartMeta?.let {
			dest.writeInt(1)
			dest.writeInt(customCartMeta!!.size)
			customCartMeta!!.forEach { (t, u) ->
				dest.writeString(t)
				dest.writeValue(u)
			}
		} ?: dest.writeInt(0)
	}



	companion object CREATOR : Parcelable.Creator<CartDetails> {

		override fun createFromParcel(parcel: Parcel): CartDetails {
			val items: HashMap<String, Any?>? = if (parcel.readInt() == 0) null
				else parcel.readInt().let { count ->
					HashMap<String, Any?>(count).apply {
						repeat(count) {
							// readValue resolves any class-based or Parcelable values stored in
							// the map through this class's loader.
							this@apply[parcel.readString()!!] = parcel.readValue(
								CartDetails::class.java.classLoader
							)
						}
					}
			}
			val articles: ArrayList<HashMap<String, Any?>>? = if(parcel.readInt() == 0 ) null
				else {
					parcel.readInt().let { count ->
						ArrayList<HashMap<String, Any?>>(count).apply {
							repeat(count) {
								parcel.readInt().let { entryCount ->
									HashMap<String, Any?>(entryCount).apply {
										repeat(entryCount) {
											this@apply[parcel.readString()!!] = parcel.readValue(
												CartDetails::class.java.classLoader
											)
										}
									}
								}.also {
									// Each rebuilt map is appended only after it is filled, so
									// articles keep the order they were written in.
									this@apply.add(it)
								}
							}
						}
					}
			}
			val cartValue : Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
			val totalQuantity : Int? = if(parcel.readInt() == 0) null else parcel.readInt()
			val customCartMeta: HashMap<String, Any?>? = if (parcel.readInt() == 0) null
				else parcel.readInt().let { count ->
					HashMap<String, Any?>(count).apply {
						repeat(count) {
							this@apply[parcel.readString()!!] = parcel.readValue(
								CartDetails::class.java.classLoader
							)
						}
					}
				}
			return CartDetails(items, articles, cartValue, totalQuantity, customCartMeta)
		}

		override fun newArray(size: Int): Array<CartDetails?> = arrayOfNulls(size)
	}
}
