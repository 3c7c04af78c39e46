package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable with null defaults, so callers must handle absent values.
 */
@Parcelize
data class FontVariant(
    @c_2("name")
    var name: String? = null,

    @c_2("file")
    var file: String? = null,
) : Parcelable
