package com.sdk.application.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The sign-in settings of the platform: which screens and fields the login flow shows. The nested
 * blocks stay as the JSON maps they arrive as.
 */
@Parcelize
data class PlatformSchema(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display") var display: String? = null,
    @SerializedName("subtext") var subtext: String? = null,
    @SerializedName("active") var active: Boolean? = null,
    @SerializedName("register") var register: Boolean? = null,
    @SerializedName("forgot_password") var forgotPassword: Boolean? = null,
    @SerializedName("mobile_image") var mobileImage: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("social") var social: HashMap<String, @RawValue Any?>? = null,
    @SerializedName("login") var login: HashMap<String, @RawValue Any?>? = null,
    @SerializedName("required_fields") var requiredFields: HashMap<String, @RawValue Any?>? = null,
    @SerializedName("register_required_fields") var registerRequiredFields: HashMap<String, @RawValue Any?>? = null,
    @SerializedName("flash_card") var flashCard: HashMap<String, @RawValue Any?>? = null,
    @SerializedName("meta") var meta: HashMap<String, @RawValue Any?>? = null,
) : Parcelable
