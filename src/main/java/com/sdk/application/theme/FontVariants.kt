/*
 * Groups up to five optional weights of one font, each a FontVariant keyed by its JSON weight
 * name.
 */
package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * An absent key leaves its field null; semiBold is read from the snake_case key semi_bold.
 */
@Parcelize
data class FontVariants(
    @SerializedName("light")
    var light: FontVariant? = null,

    @SerializedName("regular")
    var regular: FontVariant? = null,

    @SerializedName("medium")
    var medium: FontVariant? = null,

    @SerializedName("semi_bold")
    var semiBold: FontVariant? = null,

    @SerializedName("bold")
    var bold: FontVariant? = null
) : Parcelable
