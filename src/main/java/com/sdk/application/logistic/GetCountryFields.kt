/*
 * Holds a country's address fields, its serviceability field names and an address template, read
 * from JSON through the Gson keys and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the values in the same order: the address
 * list with a presence marker and a count, then the string list, then the template with a presence
 * marker.
 */
package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GetCountryFields (

	@SerializedName("address") var address : ArrayList<GetCountryFieldsAddress>? = null,
	@SerializedName("serviceability_fields") var serviceabilityFields : ArrayList<String>? = null,
	@SerializedName("address_template") var addressTemplate : GetCountryFieldsAddressTemplate? = null

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable values are preceded by a 0/1 presence marker
		val address = address
		if (address == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The count lets the reader size its loop, so two addresses are written as 1, 2, then
			// each item in turn.
			parcel.writeInt(address.size)
			for (item in address) {
				item.writeToParcel(parcel, flags)
			}
		}
		// No marker is written here, because writeStringList records a null list itself and
		// createStringArrayList reads it back.
		parcel.writeStringList(serviceabilityFields)
		val addressTemplate = addressTemplate
		if (addressTemplate == null) {
			parcel.writeInt(0)
			return
		}
		parcel.writeInt(1)
		addressTemplate.writeToParcel(parcel, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GetCountryFields> {
		override fun createFromParcel(parcel: Parcel): GetCountryFields {
			val address = if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = ArrayList<GetCountryFieldsAddress>(size)
				var i = 0
				// Reads exactly as many items as the writer counted, so the template marker that
				// follows is read from the right position.
				while (i != size) {
					list.add(GetCountryFieldsAddress.CREATOR.createFromParcel(parcel))
					i++
				}
				list
			}
			val serviceabilityFields = parcel.createStringArrayList()
			val addressTemplate = if (parcel.readInt() != 0) {
				GetCountryFieldsAddressTemplate.CREATOR.createFromParcel(parcel)
			} else {
				null
			}
			return GetCountryFields(address, serviceabilityFields, addressTemplate)
		}

		override fun newArray(size: Int): Array<GetCountryFields?> {
			return arrayOfNulls(size)
		}
	}
}
