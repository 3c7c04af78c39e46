package com.sdk.application.share

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The original address behind a short link. */
@Parcelize
data class UrlInfo(
    @SerializedName("original") var original: String? = null,
) : Parcelable
