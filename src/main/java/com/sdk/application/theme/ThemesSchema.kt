package com.sdk.application.theme

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The application's theme: its config lists the theme configurations and names the current one. */
@Parcelize
data class ThemesSchema(
    @SerializedName("config") var config: Config? = null,
) : Parcelable
