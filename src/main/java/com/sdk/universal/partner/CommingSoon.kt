package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * upvoteCount is typed Double and may be null; convert it before using it as a whole count.
 */
@Parcelize
data class CommingSoon(
    @c_2("is_coming_soon")
    var isComingSoon: Boolean? = null,
    @c_2("upvote_count")
    var upvoteCount: Double? = null
): Parcelable
