package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A profile update: names, gender, email, mobile and picture, with the register token. */
@Parcelize
data class EditProfileRequestSchema(
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("mobile") var mobile: EditProfileMobileSchema? = null,
    @SerializedName("profile_pic_url") var profilePicUrl: String? = null,
    @SerializedName("android_hash") var androidHash: String? = null,
    @SerializedName("register_token") var registerToken: String? = null,
) : Parcelable
