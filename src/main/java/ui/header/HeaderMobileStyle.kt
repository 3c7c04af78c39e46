package ui.header

import androidx.compose.ui.focus.FocusState
import state.SearchState

/**
 * The header's rules: when it is hidden, its variant and which of its parts are missing, and its
 * callbacks, each of which runs the header's own step ([local]) before the caller's.
 */
class HeaderMobileStyle private constructor() {

    /** A header with no title, brand, logo, prefix or search is not drawn. */
    fun isHidden(item: JDSHeaderMobileAttributes): Boolean =
        item.pageTitle.isEmpty() && item.brandLabel.isEmpty() && item.logo == null && item.prefix == null && !item.search

    fun variant(item: JDSHeaderMobileAttributes, state: SearchState): String =
        if (state == SearchState.ActiveSearch) "active_search" else "default"

    fun isLinksEmpty(item: JDSHeaderMobileAttributes): String = item.icons.isEmpty().toString()

    fun isBrandMissing(item: JDSHeaderMobileAttributes): String = (item.logo == null && item.brandLabel.isEmpty()).toString()

    fun isPrefixButtonMissing(item: JDSHeaderMobileAttributes): String = item.prefix.isNullOrEmpty().toString()

    /** The search box's suffix: the caller's, else a clear mark once something is typed. */
    fun searchSuffix(item: JDSHeaderMobileAttributes, query: String): String? =
        item.searchSuffix ?: if (query.isNotEmpty()) "clear" else null

    fun logoOnClick(item: JDSHeaderMobileAttributes): (() -> Unit)? = item.logoOnClick

    fun onSearchBoxPrefixClick(item: JDSHeaderMobileAttributes, local: () -> Unit): () -> Unit =
        { local(); item.onSearchBoxPrefixClick?.invoke() }

    fun onSearchChange(item: JDSHeaderMobileAttributes, local: (String) -> Unit): (String) -> Unit =
        { query -> local(query); item.onSearchChange?.invoke(query) }

    fun onSearchBoxSuffixClick(item: JDSHeaderMobileAttributes, local: () -> Unit): () -> Unit =
        { local(); item.onSearchBoxSuffixClick?.invoke() }

    fun onSearchFocus(item: JDSHeaderMobileAttributes, local: (FocusState) -> Unit): (FocusState) -> Unit =
        { focus -> local(focus); item.onSearchFocus?.invoke(focus); item.onSearchActiveChange?.invoke(focus.isFocused) }

    fun onSearchIconClick(item: JDSHeaderMobileAttributes, local: () -> Unit): () -> Unit =
        { local(); item.onSearchIconClick?.invoke() }

    fun prefixOnClick(item: JDSHeaderMobileAttributes): (() -> Unit)? = item.prefixOnClick

    fun suffixOnClick(item: JDSHeaderMobileAttributes, local: () -> Unit): () -> Unit =
        { local(); item.suffixOnClick?.invoke() }

    fun onSearchResultHeaderActionClick(item: JDSHeaderMobileAttributes): (() -> Unit)? = item.onSearchResultHeaderActionClick

    fun onSearchResultClick(item: JDSHeaderMobileAttributes, local: (String) -> Unit): (String) -> Unit =
        { result -> local(result); item.onSearchResultClick?.invoke(result) }

    fun avatarOnClick(item: JDSHeaderMobileAttributes): (() -> Unit)? = item.avatarOnClick

    companion object {
        private val shared = HeaderMobileStyle()
        fun default(): HeaderMobileStyle = shared
    }
}
