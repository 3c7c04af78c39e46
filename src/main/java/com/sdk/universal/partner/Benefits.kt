package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null independently, so a title can exist without a description.
 */
@Parcelize
data class Benefits(
    @c_2("title")
    var title: String? = null,
    @c_2("description")
    var description: String? = null
): Parcelable
