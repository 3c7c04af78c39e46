package com.sdk.application.share

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A short link and the address it stands for. */
@Parcelize
data class ShortLinkRes(
    @SerializedName("url") var url: UrlInfo? = null,
) : Parcelable
