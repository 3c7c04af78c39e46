/*
 * Holds a person's contact and address details as nullable strings, mapped to snake_case JSON keys
 * through Gson's SerializedName, so the object can also be passed between Android components as a
 * Parcelable. writeToParcel writes the sixteen strings in declaration order, and
 * Creator.createFromParcel reads them back by position into the constructor, so both orders must
 * stay exactly aligned.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDetailsData(
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("pincode")
    var pincode: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("address_type")
    var addressType: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("landmark")
    var landmark: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("country_iso_code")
    var countryIsoCode: String? = null,
    @SerializedName("country_phone_code")
    var countryPhoneCode: String? = null,
    @SerializedName("display_address")
    var displayAddress: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetailsData> = Creator()
    }

    class Creator : Parcelable.Creator<UserDetailsData> {
        override fun createFromParcel(source: Parcel): UserDetailsData {
            // Each readString returns null where null was written, so null fields survive the
            // round trip unchanged.
            return UserDetailsData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * The framework gets an array of the requested size, filled with nulls, and fills it in
         * itself.
         */
        override fun newArray(size: Int): Array<UserDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero because no file descriptors or other special objects are written.
     */
    override fun describeContents() = 0

    /**
     * The flags are ignored, and writeString accepts null values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phone)
        writeString(pincode)
        writeString(address)
        writeString(area)
        writeString(addressType)
        writeString(country)
        writeString(email)
        writeString(address1)
        writeString(landmark)
        writeString(state)
        writeString(name)
        writeString(city)
        writeString(stateCode)
        writeString(countryIsoCode)
        writeString(countryPhoneCode)
        writeString(displayAddress)
    }

}
