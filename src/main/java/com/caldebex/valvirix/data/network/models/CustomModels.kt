/*
 * Nested data holders for product listings, tags, prices, the shade bottom sheet and ratings.
 * PriceData and ShadesBottomSheetUIDetails are Parcelize Parcelables, and the sheet details nest a
 * PriceData, so PriceData must stay Parcelable.
 */
package com.caldebex.valvirix.data.network.models

import android.os.Parcelable
import com.sdk.application.catalog.ProductListingActionPage
import kotlinx.parcelize.Parcelize

class CustomModels {
    /**
     * Only listTitle, listType and styleCount are non-null; nullable fields without defaults must
     * still be passed explicitly.
     */
    data class ListingItemModel(
        var brandName: String?,
        var categoryId: String?,
        var filterParams: String?,
        var page: ProductListingActionPage? = null,
        var collectionSlug: String? = null,
        var searchQuery: String?,
        var listLogo: String?,
        var listTitle: String,
        var listType: Int,
        var sortOn: String?,
        var styleCount: String,
        var customQuery: String? = null,
        var actionUrl: String? = null,
        var typeOfProductListing: String? = null,
        var listingActionType: String? = null,
        var search_list_id: String? = null
    )

    data class ProductTags(val imageUrl: String?, val bestSellerTag: BestSellerTag?)

    /**
     * bgColor defaults to a single space rather than an empty string.
     */
    data class BestSellerTag(
        var text: String = "",
        var bgColor: String = " ",
        var textColor: String = "#FFFFFF"
    )

    @Parcelize
    data class PriceData(
        var displayPrice: String? = null,
        var actualPrice: String? = null,
        var discount: String? = "",
        var hasZeroDisplayPrice: Boolean = false,
        var hidePriceInfo: Boolean? = null
    ): Parcelable

    /**
     * availableQuantity defaults to -1, below any real count, while quantity starts at 0.
     */
    @Parcelize
    data class ShadesBottomSheetUIDetails(
        var priceData: PriceData? = null,
        var showViewDetails: Boolean = false,
        var isSellable: Boolean = true,
        var quantity: Int = 0,
        var availableQuantity: Int = -1
    ): Parcelable

    /**
     * Each value has its own show flag, so a zero rating or count can be shown or hidden
     * independently.
     */
    data class RatingReviewData(
        val rating: Float = 0.0f,
        val showRating: Boolean = false,
        val reviews: Int = 0,
        val showReviews: Boolean = false
    )
}
