package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing an address.
 */
data class Address(
    /**
     * Contact phone number.
     */
    @field:SerializedName("phone")
    var phone: String? = null,

    /**
     * Address line 2.
     */
    @field:SerializedName("address2")
    var address2: String? = null,

    /**
     * Address.
     */
    @field:SerializedName("address")
    var address: String? = null,

    /**
     * Longitude coordinate of the address.
     */
    @field:SerializedName("longitude")
    var longitude: Double? = null,

    /**
     * Postal/ZIP code.
     */
    @field:SerializedName("pincode")
    var pincode: String? = null,

    /**
     * Area associated with the address.
     */
    @field:SerializedName("area")
    var area: String? = null,

    /**
     * Type of the address.
     */
    @field:SerializedName("address_type")
    var addressType: String? = null,

    /**
     * Country name.
     */
    @field:SerializedName("country")
    var country: String? = null,

    /**
     * Category of the address.
     */
    @field:SerializedName("address_category")
    var addressCategory: String? = null,

    /**
     * Email address.
     */
    @field:SerializedName("email")
    var email: String? = null,

    /**
     * Creation timestamp.
     */
    @field:SerializedName("created_at")
    var createdAt: String? = null,

    /**
     * Address line 1.
     */
    @field:SerializedName("address1")
    var address1: String? = null,

    /**
     * Display address string.
     */
    @field:SerializedName("display_address")
    var displayAddress: String? = null,

    /**
     * Address landmark.
     */
    @field:SerializedName("landmark")
    var landmark: String? = null,

    /**
     * Last update timestamp.
     */
    @field:SerializedName("updated_at")
    var updatedAt: String? = null,

    /**
     * Version or revision of the address data.
     */
    @field:SerializedName("version")
    var version: String? = null,

    /**
     * Latitude coordinate of the address.
     */
    @field:SerializedName("latitude")
    var latitude: Double? = null,

    /**
     * Contact person name for the address.
     */
    @field:SerializedName("contact_person")
    var contactPerson: String? = null,

    /**
     * State name.
     */
    @field:SerializedName("state")
    var state: String? = null,

    /**
     * City name.
     */
    @field:SerializedName("city")
    var city: String? = null,

    /**
     * Area code slug.
     */
    @field:SerializedName("area_code_slug")
    var areaCodeSlug: String? = null,

    /**
     * Country code.
     */
    @field:SerializedName("country_code")
    var countryCode: String? = null,

    /**
     * Country ISO code.
     */
    @field:SerializedName("country_iso_code")
    var countryIsoCode: String? = null,

    /**
     * Country phone code.
     */
    @field:SerializedName("country_phone_code")
    var countryPhoneCode: String? = null,

    /**
     * Delivery address ID.
     */
    @field:SerializedName("delivery_address_id")
    var deliveryAddressId: Int? = null,

    /**
     * Geolocation data.
     */
    @field:SerializedName("geo_location")
    var geoLocation: HashMap<String, Any?>? = null,

    /**
     * Name associated with the address.
     */
    @field:SerializedName("name")
    var name: String? = null,

    /**
     * Sector name.
     */
    @field:SerializedName("sector")
    var sector: String? = null,

    /**
     * State code.
     */
    @field:SerializedName("state_code")
    var stateCode: String? = null,

    /**
     * Unique identifier for the address.
     */
    @field:SerializedName("uid")
    var uid: String? = null,

    /**
     * User ID associated with the address.
     */
    @field:SerializedName("user_id")
    var userId: String? = null,

    /**
     * Address code.
     */
    @field:SerializedName("code")
    var code: String? = null
) : Parcelable {

    /**
     * Returns 0 as no special parcelable object is contained.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the Address data to a Parcel.
     *
     * @param dest  The Parcel to write data to.
     * @param flags Optional flags that can be used to modify the write behavior.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields must be written in exactly the order createFromParcel reads them. A Parcel
        // carries no field names, so adding or moving a field on only one side shifts every later
        // read.
        dest.writeString(this.phone)
        dest.writeString(this.address2)
        dest.writeString(this.address)
        // Each nullable primitive is written as a presence flag, 0 for null and 1 for a value,
        // with the value following only when the flag is 1.
        if (this.longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.longitude!!)
        }

        dest.writeString(this.pincode)
        dest.writeString(this.area)
        dest.writeString(this.addressType)
        dest.writeString(this.country)
        dest.writeString(this.addressCategory)
        dest.writeString(this.email)
        dest.writeString(this.createdAt)
        dest.writeString(this.address1)
        dest.writeString(this.displayAddress)
        dest.writeString(this.landmark)
        dest.writeString(this.updatedAt)
        dest.writeString(this.version)
        if (this.latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.latitude!!)
        }

        dest.writeString(this.contactPerson)
        dest.writeString(this.state)
        dest.writeString(this.city)
        dest.writeString(this.areaCodeSlug)
        dest.writeString(this.countryCode)
        dest.writeString(this.countryIsoCode)
        dest.writeString(this.countryPhoneCode)
        if (this.deliveryAddressId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.deliveryAddressId!!)
        }

        // The map is written as a flag, then the entry count, then alternating key and value. An
        // empty map writes 1 and 0, so it reads back as an empty map, not null.
        if (this.geoLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.geoLocation!!.size)

            // HashMap iteration order is unspecified. The reader does not depend on it, because it
            // rebuilds the map by key.
            for ((key, value) in this.geoLocation!!) {
                dest.writeString(key)
                // writeValue only accepts types Parcel knows how to write. Any other value type in
                // geoLocation makes this write throw.
                dest.writeValue(value)
            }
        }

        dest.writeString(this.name)
        dest.writeString(this.sector)
        dest.writeString(this.stateCode)
        dest.writeString(this.uid)
        dest.writeString(this.userId)
        dest.writeString(this.code)
    }

    /**
     * Creator for the Address class, used for creating instances from a Parcel.
     */
    class Creator : Parcelable.Creator<Address> {
        /**
         * This suppression covers the cast below, which widens the key type to String? because
         * readString can return null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): Address {
            var longitude: Double? = null
            val phone = source.readString()
            val address2 = source.readString()
            val address = source.readString()

            // Any nonzero flag counts as present, so it accepts the 1 the writer emits.
            if (source.readInt() != 0) {
                longitude = source.readDouble()
            }

            val pincode = source.readString()
            val area = source.readString()
            val addressType = source.readString()
            val country = source.readString()
            val addressCategory = source.readString()
            val email = source.readString()
            val createdAt = source.readString()
            val address1 = source.readString()
            val displayAddress = source.readString()
            val landmark = source.readString()
            val updatedAt = source.readString()
            val version = source.readString()
            var latitude: Double? = null

            if (source.readInt() != 0) {
                latitude = source.readDouble()
            }

            val contactPerson = source.readString()
            val state = source.readString()
            val city = source.readString()
            val areaCodeSlug = source.readString()
            val countryCode = source.readString()
            val countryIsoCode = source.readString()
            val countryPhoneCode = source.readString()
            var deliveryAddressId: Int? = null

            if (source.readInt() != 0) {
                deliveryAddressId = source.readInt()
            }

            var geoLocation: HashMap<String, Any?>? = null

            if (source.readInt() != 0) {
                val geoLocationSize = source.readInt()
                geoLocation = HashMap(geoLocationSize)

                var i = 0
                while(i < geoLocationSize)
                {
                    val geoLocationKey = source.readString()
                    // Address's class loader is passed so that Parcelable or Serializable values
                    // stored in the map can be resolved when read.
                    val geoLocationValue = source.readValue(Address::class.java.classLoader)
                    // The parcel may hold a null key, which a Java HashMap accepts
                    (geoLocation as HashMap<String?, Any?>)[geoLocationKey] = geoLocationValue
                    i++
                }
            }

            val name = source.readString()
            val sector = source.readString()
            val stateCode = source.readString()
            val uid = source.readString()
            val userId = source.readString()
            val code = source.readString()
            // The arguments are positional and follow the constructor's declaration order.
            // Swapping two parameters of the same type would still compile but assign the wrong
            // values.
            return Address(
                phone,
                address2,
                address,
                longitude,
                pincode,
                area,
                addressType,
                country,
                addressCategory,
                email,
                createdAt,
                address1,
                displayAddress,
                landmark,
                updatedAt,
                version,
                latitude,
                contactPerson,
                state,
                city,
                areaCodeSlug,
                countryCode,
                countryIsoCode,
                countryPhoneCode,
                deliveryAddressId,
                geoLocation,
                name,
                sector,
                stateCode,
                uid,
                userId,
                code
            )
        }

        /**
         * Creates a new array of Address objects.
         *
         * @param size The size of the array to be created.
         * @return An array of Address objects with the specified size.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
