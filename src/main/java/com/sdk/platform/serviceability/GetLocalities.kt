/*
 * Holds a Gson-mapped list of Localities plus its Page, and copies both into and out of an Android
 * Parcel. writeToParcel writes items first, then page, each behind an int presence flag.
 * createFromParcel must read them back in that same order.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetLocalities (
	@SerializedName("items")
	var items: ArrayList<Localities>? = null,
	@SerializedName("page")
	var page: Page? = null,
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			items.let{
				if (it == null){
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					// The count tells the reader how many entries to rebuild. Two items write 1,
					// 2, then both entries' data. An empty list writes 1, 0 and nothing more.
					parcel.writeInt(it.size)
					it.forEach { value -> value.writeToParcel(parcel, flags) }
				}
			}
			page.let{
				if (it == null){
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
		}
		
		override fun describeContents(): Int {
			return 0
		}
	
		companion object CREATOR : Parcelable.Creator<GetLocalities> {
			override fun createFromParcel(parcel: Parcel): GetLocalities {
				return GetLocalities(
					parcel.readInt().let {
						if (it == 0) null else {
							// presence flag is followed by the element count
							val size = parcel.readInt()
							// The list is sized from the count read back, so an empty list is
							// rebuilt as an empty list rather than null.
							val list = ArrayList<Localities>(size)
							for (i in 0 until size) {
								list.add(Localities.CREATOR.createFromParcel(parcel))
							}
							list
						}
					},	parcel.readInt().let { if (it == 0) null else Page.CREATOR.createFromParcel(parcel) })
			}
	
			override fun newArray(size: Int): Array<GetLocalities?> {
				return arrayOfNulls(size)
			}
		}
}
