package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so an instance is not guaranteed to carry an id.
 */
@Parcelize
data class CategoryL1(
    @c_2("slug")
    var slug: String? = null,
    @c_2("_id")
    var id: String? = null
): Parcelable
