/*
 * Holds support details: email, FAQ link, phone, privacy policy link, website, terms of service
 * and country code, mapped from JSON by Gson. It parcels all seven as strings. Every field is a
 * nullable String, so no presence flags are needed, because writeString records null itself.
 */
package com.sdk.universal.partner

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Support(
    @field:SerializedName("email")
    private var email: String? = null,
    @field:SerializedName("faq_url")
    private var faqUrl: String? = null,
    @field:SerializedName("phone")
    private var phone: String? = null,
    @field:SerializedName("privacy_policy_url")
    private var privacyPolicyUrl: String? = null,
    @field:SerializedName("website_url")
    private var websiteUrl: String? = null,
    @field:SerializedName("terms_of_service")
    private var termsOfService: String? = null,
    @field:SerializedName("country_code")
    private var countryCode: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(faqUrl)
        parcel.writeString(phone)
        parcel.writeString(privacyPolicyUrl)
        parcel.writeString(websiteUrl)
        parcel.writeString(termsOfService)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Support> {
        override fun createFromParcel(parcel: Parcel): Support {
            // The seven readString calls match the seven writes by position only. A new field must
            // go in the same place both in writeToParcel and here, or every later value shifts
            // into the wrong property.
            return Support(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Support?> {
            return arrayOfNulls(size)
        }
    }

}
