/*
 * Carries a token and host pair as a Gson-mapped model that can be passed in a Parcel.
 * writeToParcel writes token then host, and Creator reads them back into the constructor in that
 * same order; swapping either side would exchange the two values. equals and hashCode both use the
 * two fields, so two instances whose strings are equal, or both null, compare equal.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public class ConfigurationSchema(
	@SerializedName("token")
	private var token : String? = null,
	@SerializedName("host")
	private var host : String? = null
) : Parcelable {
	override fun equals(other : Any?) : Boolean {
		if (this === other) return true
		if (other !is ConfigurationSchema) return false
		if (token != other.token) return false
		if (host != other.host) return false
		return true
	}
	override fun hashCode() : Int {
		var result = token?.hashCode() ?: 0
		result = 31 * result + (host?.hashCode() ?: 0)
		return result
	}
	override fun toString() : String {
		return "ConfigurationSchema(token=$token, host=$host)"
	}
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(token)
		dest.writeString(host)
	}
	class Creator : Parcelable.Creator<ConfigurationSchema> {
		override fun createFromParcel(parcel: Parcel) : ConfigurationSchema {
			return ConfigurationSchema(
				parcel.readString(),
				parcel.readString()
			)
		}
		override fun newArray(size: Int) : Array<ConfigurationSchema?> {
			return arrayOfNulls(size)
		}
	}
	override fun describeContents() : Int = 0
	public companion object {
		@JvmField public val CREATOR : Parcelable.Creator<ConfigurationSchema> = Creator()
	}
}
