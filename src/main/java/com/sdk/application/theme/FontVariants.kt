package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each weight is independently optional; any slot may be null, so callers must check each one.
 */
@Parcelize
data class FontVariants(
    @c_2("light")
    var light: FontVariant? = null,

    @c_2("regular")
    var regular: FontVariant? = null,

    @c_2("medium")
    var medium: FontVariant? = null,

    @c_2("semi_bold")
    var semiBold: FontVariant? = null,

    @c_2("bold")
    var bold: FontVariant? = null
) : Parcelable
