/*
 * Groups the Gson-mapped lists of first- and second-level categories from the categories_l1 and
 * categories_l2 keys, either of which may be null.
 */
package com.sdk.universal.partner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CategoryCommon(

    @SerializedName("categories_l1")
    var categoriesL1 :ArrayList<CategoryL1>? = null,

    @SerializedName("categories_l2")
    var categoriesL2 : ArrayList<CategoryL2>? = null
): Parcelable
