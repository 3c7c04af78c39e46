package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class Font(
    @c_2("variants")
    var variants: FontVariants? = null,

    @c_2("family")
    var family: String? = null,
) : Parcelable
