package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either list may be null rather than empty, so check before iterating.
 */
@Parcelize
data class CategoryCommon(

    @c_2("categories_l1")
    var categoriesL1 :ArrayList<CategoryL1>? = null,

    @c_2("categories_l2")
    var categoriesL2 : ArrayList<CategoryL2>? = null
): Parcelable
