package com.sdk.universal.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Null is the default for each flag and differs from false, so callers must handle three states.
 */
@Parcelize
data class VisibleOnSchema(
    @c_2("web")
    var web: Boolean? = null,
    @c_2("ios")
    var ios: Boolean? = null,
    @c_2("android")
    var android: Boolean? = null,
): Parcelable
