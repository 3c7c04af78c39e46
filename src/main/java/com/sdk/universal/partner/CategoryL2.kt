/*
 * Second-level category record with a parent string, a slug and an id taken from the JSON key _id,
 * all nullable.
 */
package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CategoryL2(

    @SerializedName("parent")
    var parent: String? = null,

    @SerializedName("slug")
    var slug: String? = null,

 @SerializedName("_id")
    var id: String? = null
): Parcelable
