/*
 * Holds one shipping address and contact record, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: the reader gets each field back only by its position, so
 * both must walk the same sequence. That sequence is 14 strings, then a nullable
 * GeoLocationSchema, then 13 strings.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a null default, so Kotlin also generates a no-argument
 * constructor, and any key missing from the JSON stays null.
 */
data class ShippingDetailsSchema(
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("phone_code")
    var phoneCode: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("pincode")
    var pincode: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    @SerializedName("mobile_number")
    var mobileNumber: String? =null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("alternate_mobile_number")
    var alternateMobileNumber: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("middle_name")
    var middleName: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("house_no")
    var houseNo: String? = null,
    @SerializedName("geo_location")
    var geoLocation: GeoLocationSchema? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("landmark")
    var landmark: String? = null,
    @SerializedName("address_type")
    var addressType: String? = null,
    @SerializedName("state_code")
    var stateCode: String? = null,
    @SerializedName("floor_no")
    var floorNo: String? = null,
    @SerializedName("alternate_email")
    var alternateEmail: String? = null,
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("country_iso_code")
    var countryIsoCode: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("area_code")
    var areaCode: String? = null,
    @SerializedName("area_code_slug")
    var areaCodeSlug: String? = null,
    @SerializedName("country_phone_code")
    var countryPhoneCode: String? = null
): Parcelable {

    // Writes the fields in constructor-parameter order, because createFromParcel rebuilds the
    // object by passing the values back positionally. Adding, removing or reordering a property
    // needs the same change in both methods, or every later value lands in the wrong field.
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
        if (geoLocation == null) {
            // A 0 marker alone stands for null, so nothing else is written for the nested schema
            // in that case.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested schema writes its own fields inline into the same parcel, and the outer
            // flags are passed on to it.
            geoLocation.writeToParcel(parcel, flags)
        }
        // The last 13 strings follow the nested schema, so the reader must finish consuming
        // GeoLocationSchema before reading gender.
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

    // Returns 0 to report no special contents.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingDetailsSchema> {
        /**
         * Arguments are read in parcel order and mapped positionally onto the constructor. For
         * example, the fifteenth value read is the int marker: 0 gives geoLocation = null, while 1
         * hands the parcel to GeoLocationSchema.CREATOR before gender is read.
         */
        override fun createFromParcel(parcel: Parcel): ShippingDetailsSchema {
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
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires when a
         * parcel holds an array of these objects.
         */
        override fun newArray(size: Int): Array<ShippingDetailsSchema?> {
            return arrayOfNulls(size)
        }
    }
}
