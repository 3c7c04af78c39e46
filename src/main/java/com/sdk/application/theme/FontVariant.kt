/*
 * Describes one font weight by a name string and a file string, each read from the matching JSON
 * key.
 */
package com.sdk.application.theme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class FontVariant(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("file")
    var file: String? = null,
) : Parcelable
