package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * All five values are kept as unparsed strings and default to null; consumers must null-check
 * them.
 */
@Parcelize
data class FooterSetting(
    @c_2("footer_background")
    var footerBackground: String? = null,

    @c_2("footer_bottom_background")
    var footerBottomBackground: String? = null,

    @c_2("footer_heading_text")
    var footerHeadingText: String? = null,

    @c_2("footer_body_text")
    var footerBodyText: String? = null,

    @c_2("footer_icon")
    var footerIcon: String? = null
) : Parcelable
