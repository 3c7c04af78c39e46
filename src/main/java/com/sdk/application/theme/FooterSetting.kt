/*
 * Holds footer style values as plain strings, each read by Gson from a snake_case JSON key and
 * passable between Android components as a Parcelable.
 */
package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves it null.
 */
@Parcelize
data class FooterSetting(
    @SerializedName("footer_background")
    var footerBackground: String? = null,

    @SerializedName("footer_bottom_background")
    var footerBottomBackground: String? = null,

    @SerializedName("footer_heading_text")
    var footerHeadingText: String? = null,

    @SerializedName("footer_body_text")
    var footerBodyText: String? = null,

    @SerializedName("footer_icon")
    var footerIcon: String? = null
) : Parcelable
