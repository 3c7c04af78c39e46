/*
 * Gson-mapped, parcelable flags for whether content shows on web, iOS and Android; each is null
 * when the JSON omits that key.
 */
package com.sdk.universal.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class VisibleOnSchema(
    @SerializedName("web")
    var web: Boolean? = null,
    @SerializedName("ios")
    var ios: Boolean? = null,
    @SerializedName("android")
    var android: Boolean? = null,
): Parcelable
