package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable and defaults to null, so a payload missing a key, or an empty one, still
 * builds an instance.
 */
data class ShippingDetailsSchema(
    @JsonName("first_name")
    var firstName: String? = null,
    @JsonName("phone_code")
    var phoneCode: String? = null,
    @JsonName("country")
    var country: String? = null,
    @JsonName("city")
    var city: String? = null,
    @JsonName("pincode")
    var pincode: String? = null,
    @JsonName("last_name")
    var lastName: String? = null,
    @JsonName("mobile_number")
    var mobileNumber: String? =null,
    @JsonName("email")
    var email: String? = null,
    @JsonName("state")
    var state: String? = null,
    @JsonName("alternate_mobile_number")
    var alternateMobileNumber: String? = null,
    @JsonName("address")
    var address: String? = null,
    @JsonName("middle_name")
    var middleName: String? = null,
    @JsonName("title")
    var title: String? = null,
    @JsonName("house_no")
    var houseNo: String? = null,
    @JsonName("geo_location")
    var geoLocation: GeoLocationSchema? = null,
    @JsonName("gender")
    var gender: String? = null,
    @JsonName("landmark")
    var landmark: String? = null,
    @JsonName("address_type")
    var addressType: String? = null,
    @JsonName("state_code")
    var stateCode: String? = null,
    @JsonName("floor_no")
    var floorNo: String? = null,
    @JsonName("alternate_email")
    var alternateEmail: String? = null,
    @JsonName("address1")
    var address1: String? = null,
    @JsonName("address2")
    var address2: String? = null,
    @JsonName("country_iso_code")
    var countryIsoCode: String? = null,
    @JsonName("user_id")
    var userId: String? = null,
    @JsonName("area_code")
    var areaCode: String? = null,
    @JsonName("area_code_slug")
    var areaCodeSlug: String? = null,
    @JsonName("country_phone_code")
    var countryPhoneCode: String? = null
): Parcelable {

    // Write order follows constructor parameter order because createFromParcel reads fields back
    // by position with no keys.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(phoneCode)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(pincode)
        parcel.writeString(lastName)
        parcel.writeString(mobileNumber)
        parcel.writeString(email)
        parcel.writeString(state)
        parcel.writeString(alternateMobileNumber)
        parcel.writeString(address)
        parcel.writeString(middleName)
        parcel.writeString(title)
        parcel.writeString(houseNo)
        // Presence flag precedes the nested schema
        val geoLocation = this.geoLocation
        // The reader treats only 0 as absent, so any other flag value is read as a present nested
        // schema.
        if (geoLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested schema writes straight into the same parcel, so its creator must consume
            // exactly these bytes before gender is read.
            geoLocation.writeToParcel(parcel, flags)
        }
        parcel.writeString(gender)
        parcel.writeString(landmark)
        parcel.writeString(addressType)
        parcel.writeString(stateCode)
        parcel.writeString(floorNo)
        parcel.writeString(alternateEmail)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(countryIsoCode)
        parcel.writeString(userId)
        parcel.writeString(areaCode)
        parcel.writeString(areaCodeSlug)
        parcel.writeString(countryPhoneCode)
    }

    // 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingDetailsSchema> {
        override fun createFromParcel(parcel: Parcel): ShippingDetailsSchema {
            // Arguments are positional, so each read must sit at the same index as its
            // writeToParcel call; adding a field means inserting it at the same spot in the
            // constructor, the writer and here.
            return ShippingDetailsSchema(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GeoLocationSchema.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ShippingDetailsSchema?> {
            return arrayOfNulls(size)
        }
    }
}
