package com.sdk.application.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The page a product listing opens; its callers only carry it. */
@Parcelize
class ProductListingActionPage : Parcelable {
    override fun equals(other: Any?): Boolean = other is ProductListingActionPage

    override fun hashCode(): Int = javaClass.hashCode()
}
