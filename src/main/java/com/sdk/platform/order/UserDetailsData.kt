package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class UserDetailsData(
    @JsonKey("phone")
    var phone: String? = null,
    @JsonKey("pincode")
    var pincode: String? = null,
    @JsonKey("address")
    var address: String? = null,
    @JsonKey("area")
    var area: String? = null,
    @JsonKey("address_type")
    var addressType: String? = null,
    @JsonKey("country")
    var country: String? = null,
    @JsonKey("email")
    var email: String? = null,
    @JsonKey("address1")
    var address1: String? = null,
    @JsonKey("landmark")
    var landmark: String? = null,
    @JsonKey("state")
    var state: String? = null,
    @JsonKey("name")
    var name: String? = null,
    @JsonKey("city")
    var city: String? = null,
    @JsonKey("state_code")
    var stateCode: String? = null,
    @JsonKey("country_iso_code")
    var countryIsoCode: String? = null,
    @JsonKey("country_phone_code")
    var countryPhoneCode: String? = null,
    @JsonKey("display_address")
    var displayAddress: String? = null

) : Parcelable {
    companion object {
        /**
         * Android looks up a static field named CREATOR; JvmField exposes it as a field rather
         * than a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetailsData> = Creator()
    }

    class Creator : Parcelable.Creator<UserDetailsData> {
        override fun createFromParcel(source: Parcel): UserDetailsData {
            // Reads by position in constructor parameter order, so this list must stay in step
            // with writeToParcel; a new field needs one read here and one write there at the same
            // position.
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

        override fun newArray(size: Int): Array<UserDetailsData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Writes every field, nulls included, in declaration order; readString returns those nulls, so
     * unset values survive the round trip.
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
