/*
 * Holds the country code and phone number of a mobile edit request, named "country_code" and
 * "phone" in JSON and parcelable via Parcelize.
 */
package com.sdk.application.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize

data class EditMobileRequestSchema(

    @SerializedName("country_code")

    var countryCode: String? = null,

    @SerializedName("phone")

    var phone: String? = null

) : Parcelable
