/*
 * Holds a Gson-mapped Page plus a list of HistoryObject entries, and copies both through an
 * Android Parcel. Unlike GetLocalities, page is written and read before items. Each field sits
 * behind an int flag, where 0 means null.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetLocalitiesBulkHistory (
	@SerializedName("page")
	var page: Page? = null,
	@SerializedName("items")
	var items: ArrayList<HistoryObject>? = null,
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			page.let{
				if (it == null){
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
			items.let{
				if (it == null){
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					// Writing the size lets createFromParcel rebuild the list. Three entries
					// produce flag 1, size 3, then the three entries' own data.
					parcel.writeInt(it.size)
					it.forEach { value -> value.writeToParcel(parcel, flags) }
				}
			}
		}
		
		override fun describeContents(): Int {
			return 0
		}
	
		companion object CREATOR : Parcelable.Creator<GetLocalitiesBulkHistory> {
			override fun createFromParcel(parcel: Parcel): GetLocalitiesBulkHistory {
				return GetLocalitiesBulkHistory(
					parcel.readInt().let { if (it == 0) null else Page.CREATOR.createFromParcel(parcel) },	parcel.readInt().let {
						if (it == 0) null else {
							// presence flag is followed by the element count
							val size = parcel.readInt()
							// The capacity comes from the stored count, and a count of 0 yields an
							// empty list rather than null.
							val list = ArrayList<HistoryObject>(size)
							for (i in 0 until size) {
								list.add(HistoryObject.CREATOR.createFromParcel(parcel))
							}
							list
						}
					})
			}
	
			override fun newArray(size: Int): Array<GetLocalitiesBulkHistory?> {
				return arrayOfNulls(size)
			}
		}
}
