/*
 * Pairs a font family name with its weight variants, both read by Gson from JSON.
 */
package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Font(
    @SerializedName("variants")
    var variants: FontVariants? = null,

    @SerializedName("family")
    var family: String? = null,
) : Parcelable
