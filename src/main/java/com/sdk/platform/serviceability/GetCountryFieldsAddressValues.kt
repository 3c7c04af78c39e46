/*
 * Binds two optional GetOneOrAll values to the Gson keys get_one and get_all, and moves them
 * through an Android Parcel. Each value is written as an int flag: 0 for null, or 1 followed by
 * the value's own parcel data, so a null survives the round trip.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetCountryFieldsAddressValues (
	@SerializedName("get_one")
	var getOne: GetOneOrAll? = null,
	@SerializedName("get_all")
	var getAll: GetOneOrAll? = null,
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			getOne.let{
				if (it == null){
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					it.writeToParcel(parcel, flags)
				}
			}
			getAll.let{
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
	
		companion object CREATOR : Parcelable.Creator<GetCountryFieldsAddressValues> {
			override fun createFromParcel(parcel: Parcel): GetCountryFieldsAddressValues {
				// Reads must follow the write order exactly, getOne before getAll. A flag of 0
				// gives null without reading any more data for that field.
				return GetCountryFieldsAddressValues(
					parcel.readInt().let { if (it == 0) null else GetOneOrAll.CREATOR.createFromParcel(parcel) },
					parcel.readInt().let { if (it == 0) null else GetOneOrAll.CREATOR.createFromParcel(parcel) })
			}
	
			override fun newArray(size: Int): Array<GetCountryFieldsAddressValues?> {
				return arrayOfNulls(size)
			}
		}
}
