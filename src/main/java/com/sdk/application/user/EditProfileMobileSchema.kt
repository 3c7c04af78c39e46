/*
 * Holds the same phone and country code pair as the mobile request, but declared phone first, so
 * Parcelize writes the fields in that order.
 */
package com.sdk.application.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize

data class EditProfileMobileSchema(

    @SerializedName("phone")

    var phone: String? = null,

    @SerializedName("country_code")

    var countryCode: String? = null

) : Parcelable
