/*
 * Nullable coming-soon flag plus an upvote count; Gson reads the count as a Double, so a JSON 12
 * arrives as 12.0.
 */
package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CommingSoon(
    @SerializedName("is_coming_soon")
    var isComingSoon: Boolean? = null,
    @SerializedName("upvote_count")
    var upvoteCount: Double? = null
): Parcelable
