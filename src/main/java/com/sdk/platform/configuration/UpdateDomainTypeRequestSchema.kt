/*
 * Carries an UpdateDomain together with an action string, mapped to JSON keys by Gson and passed
 * between Android components as a Parcelable. writeToParcel and Creator must agree on one layout:
 * a presence flag, the domain's own fields, then the action.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UpdateDomainTypeRequestSchema(
	@SerializedName("domain")
	var domain: UpdateDomain? = null,
	@SerializedName("action")
	var action: String? = null
) : Parcelable {
	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A leading 0/1 marks whether the domain follows
		val domain = domain
		if (domain == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			domain.writeToParcel(dest, flags)
		}
		dest.writeString(action)
	}

	class Creator : Parcelable.Creator<UpdateDomainTypeRequestSchema> {
		/**
		 * Reads in write order; a 0 flag gives a null domain and consumes no domain data, so the
		 * action string is read straight after the flag.
		 */
		override fun createFromParcel(parcel: Parcel) = UpdateDomainTypeRequestSchema(
			if (parcel.readInt() == 0) null else UpdateDomain.CREATOR.createFromParcel(parcel),
			parcel.readString()
		)
		override fun newArray(size: Int) = arrayOfNulls<UpdateDomainTypeRequestSchema?>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UpdateDomainTypeRequestSchema> = Creator()
	}
}
