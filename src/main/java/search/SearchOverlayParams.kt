package search

import androidx.compose.ui.Modifier

/**
 * What the search overlay shows under a search field: the query, the suggestions and a header
 * label with an action, where it is placed, and the callbacks of its parts.
 */
data class SearchOverlayParams(
    val modifier: Modifier = Modifier,
    val alignment: SearchAlignment = SearchAlignment.Box,
    val contentWidth: Int = 0,
    val contentHeight: Int = 0,
    val query: String = "",
    val isSearchVisible: Boolean = false,
    val closeAction: () -> Unit = {},
    val headerLabel: String = "",
    val headerLabelIcon: String = "",
    val suggestions: List<Any> = emptyList(),
    val onSearchResultItemClicked: (String) -> Unit = {},
    val headerLabelIconActionItemClicked: (() -> Unit)? = null,
)
