package model

import com.google.gson.annotations.SerializedName

/**
 * The search index's filters a list page is opened with (as JSON in its ALGOLIA_FILTERS extra):
 * the filter expression (key:"value" joined by AND), an optional query and sort index.
 */
data class AlgoliaFilters(
    @SerializedName("filters") val filters: String? = null,
    @SerializedName("query") val query: String? = null,
    @SerializedName("index") val index: String? = null
)
