package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * parent is held as a plain String, not as a CategoryL1 object; all fields are nullable.
 */
@Parcelize
data class CategoryL2(

    @c_2("parent")
    var parent: String? = null,

    @c_2("slug")
    var slug: String? = null,

 @c_2("_id")
    var id: String? = null
): Parcelable
