/*
 * First-level category record with a slug and an id read from the JSON key _id, both nullable.
 */
package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CategoryL1(
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("_id")
    var id: String? = null
): Parcelable
