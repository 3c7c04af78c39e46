/*
 * Wraps one RefundOptionsDetails under the "items" key and parcels it as a presence flag followed
 * by the nested object's own fields.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundOptions(

	@field:SerializedName("items")
	var items: RefundOptionsDetails? = null

):Parcelable{
	companion object {
		@JvmField
				val CREATOR: Parcelable.Creator<RefundOptions> = object : Parcelable.Creator<RefundOptions> {
			override fun createFromParcel(`in`: Parcel): RefundOptions? {
				// A 0 flag consumes only that one int and leaves items null.
				return RefundOptions(
					if (`in`.readInt() == 0) null else RefundOptionsDetails.CREATOR.createFromParcel(`in`)
				)
			}

			override fun newArray(size: Int): Array<RefundOptions?> {
				return arrayOfNulls(size)
			}
		}
	}


	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 0/1 presence flag precedes the nested items
		if (items == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			items!!.writeToParcel(parcel, flags)
		}
	}
}
