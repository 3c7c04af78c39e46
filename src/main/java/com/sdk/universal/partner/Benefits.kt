/*
 * Parcelable title and description pair mapped by Gson; both stay null when the JSON lacks them.
 */
package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Benefits(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null
): Parcelable
