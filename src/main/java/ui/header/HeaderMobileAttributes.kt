/*
 * Holds every setting of a mobile header in one mutable object derived from BaseAttributes: layout
 * and search flags, nested slot attributes, texts, lists, a focus requester and optional
 * callbacks. Equality, hashing and the text form are written by hand over the same 36 properties
 * in declaration order, so two instances are equal exactly when each property matches, and equal
 * instances produce the same hash. Because each property is a var, all three results follow
 * whatever values are current at the time of the call.
 */
package ui.header

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.focus.FocusState
import app.engine.layer.BaseAttributes

/**
 * Every property is a var that feeds hashCode, so reassigning any of them changes the hash, and an
 * instance must not be changed while it is a key in a hash-based set or map. Nullable properties
 * mark optional parts and callbacks.
 */
class JDSHeaderMobileAttributes(
    var modifier: Modifier,
    var variant: HeaderVariant,
    var search: Boolean,
    var expandedSearch: Boolean,
    var searchActive: Boolean,
    var tabs: BaseAttributes?,
    var logo: BaseAttributes?,
    var suffix: BaseAttributes?,
    var avatar: BaseAttributes?,
    var pageTitlePrefix: BaseAttributes?,
    var searchLabel: String,
    var searchSuffix: String?,
    var query: String,
    var searchShowBack: Boolean,
    var focusRequester: FocusRequester?,
    var imeAction: ImeAction,
    var pageTitle: String,
    var prefix: String?,
    var icons: ImmutableList<HeaderIconLink>,
    var searchResults: ImmutableList<Any>,
    var searchResultHeader: String,
    var searchResultHeaderAction: String,
    var brandLabel: String,
    var custom: String,
    var logoOnClick: (() -> Unit)?,
    var onSearchBoxPrefixClick: (() -> Unit)?,
    var onSearchChange: ((String) -> Unit)?,
    var onSearchBoxSuffixClick: (() -> Unit)?,
    var onSearchFocus: ((FocusState) -> Unit)?,
    var onSearchIconClick: (() -> Unit)?,
    var prefixOnClick: (() -> Unit)?,
    var suffixOnClick: (() -> Unit)?,
    var onSearchActiveChange: ((Boolean) -> Unit)?,
    var onSearchResultHeaderActionClick: (() -> Unit)?,
    var onSearchResultClick: ((String) -> Unit)?,
    var avatarOnClick: (() -> Unit)?,
) : BaseAttributes() {

    /**
     * Compares the properties one by one and returns false at the first mismatch, so later
     * properties are not checked once an earlier one differs. Callbacks are compared with their
     * own equals, which for ordinary lambdas is identity, so two instances built with freshly
     * created lambdas are unequal even when every other property matches.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without checking any property.
        if (this === other) return true
        // Also returns false for null and for any object that is not a JDSHeaderMobileAttributes.
        if (other !is JDSHeaderMobileAttributes) return false
        if (modifier != other.modifier) return false
        if (variant != other.variant) return false
        if (search != other.search) return false
        if (expandedSearch != other.expandedSearch) return false
        if (searchActive != other.searchActive) return false
        if (tabs != other.tabs) return false
        if (logo != other.logo) return false
        if (suffix != other.suffix) return false
        if (avatar != other.avatar) return false
        if (pageTitlePrefix != other.pageTitlePrefix) return false
        if (searchLabel != other.searchLabel) return false
        if (searchSuffix != other.searchSuffix) return false
        if (query != other.query) return false
        if (searchShowBack != other.searchShowBack) return false
        if (focusRequester != other.focusRequester) return false
        if (imeAction != other.imeAction) return false
        if (pageTitle != other.pageTitle) return false
        if (prefix != other.prefix) return false
        // Lists compare by their elements in order, so two separate lists with the same contents
        // still count as equal.
        if (icons != other.icons) return false
        if (searchResults != other.searchResults) return false
        if (searchResultHeader != other.searchResultHeader) return false
        if (searchResultHeaderAction != other.searchResultHeaderAction) return false
        if (brandLabel != other.brandLabel) return false
        if (custom != other.custom) return false
        if (logoOnClick != other.logoOnClick) return false
        if (onSearchBoxPrefixClick != other.onSearchBoxPrefixClick) return false
        if (onSearchChange != other.onSearchChange) return false
        if (onSearchBoxSuffixClick != other.onSearchBoxSuffixClick) return false
        if (onSearchFocus != other.onSearchFocus) return false
        if (onSearchIconClick != other.onSearchIconClick) return false
        if (prefixOnClick != other.prefixOnClick) return false
        if (suffixOnClick != other.suffixOnClick) return false
        if (onSearchActiveChange != other.onSearchActiveChange) return false
        if (onSearchResultHeaderActionClick != other.onSearchResultHeaderActionClick) return false
        if (onSearchResultClick != other.onSearchResultClick) return false
        if (avatarOnClick != other.avatarOnClick) return false
        return true
    }

    /**
     * Folds each property into an Int by multiplying the running result by 31 and adding the next
     * hash, over the same properties and in the same order as equals, so equal instances hash
     * alike. For example, if modifier hashes to 1 and variant to 2, the result is 31 * 1 + 2 = 33,
     * and with search true (Boolean hash 1231) it becomes 31 * 33 + 1231 = 2254. Int overflow
     * simply wraps around.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + variant.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + expandedSearch.hashCode()
        result = 31 * result + searchActive.hashCode()
        // A null contributes 0 instead of throwing, so the hash stays defined when optional parts
        // are absent.
        result = 31 * result + (tabs?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (pageTitlePrefix?.hashCode() ?: 0)
        result = 31 * result + searchLabel.hashCode()
        result = 31 * result + (searchSuffix?.hashCode() ?: 0)
        result = 31 * result + query.hashCode()
        result = 31 * result + searchShowBack.hashCode()
        result = 31 * result + (focusRequester?.hashCode() ?: 0)
        result = 31 * result + imeAction.hashCode()
        result = 31 * result + pageTitle.hashCode()
        result = 31 * result + (prefix?.hashCode() ?: 0)
        // List hashes are built from their elements, which matches the content comparison in
        // equals.
        result = 31 * result + icons.hashCode()
        result = 31 * result + searchResults.hashCode()
        result = 31 * result + searchResultHeader.hashCode()
        result = 31 * result + searchResultHeaderAction.hashCode()
        result = 31 * result + brandLabel.hashCode()
        result = 31 * result + custom.hashCode()
        // Callback hashes come from the function objects themselves, so replacing a lambda with a
        // new instance normally changes the hash.
        result = 31 * result + (logoOnClick?.hashCode() ?: 0)
        result = 31 * result + (onSearchBoxPrefixClick?.hashCode() ?: 0)
        result = 31 * result + (onSearchChange?.hashCode() ?: 0)
        result = 31 * result + (onSearchBoxSuffixClick?.hashCode() ?: 0)
        result = 31 * result + (onSearchFocus?.hashCode() ?: 0)
        result = 31 * result + (onSearchIconClick?.hashCode() ?: 0)
        result = 31 * result + (prefixOnClick?.hashCode() ?: 0)
        result = 31 * result + (suffixOnClick?.hashCode() ?: 0)
        result = 31 * result + (onSearchActiveChange?.hashCode() ?: 0)
        result = 31 * result + (onSearchResultHeaderActionClick?.hashCode() ?: 0)
        result = 31 * result + (onSearchResultClick?.hashCode() ?: 0)
        result = 31 * result + (avatarOnClick?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists each property as name=value in declaration order. Null properties print as null, and
     * callbacks print through their own toString, so the text is meant for reading and cannot be
     * parsed back.
     */
    override fun toString(): String =
        "JDSHeaderMobileAttributes(modifier=$modifier, variant=$variant, search=$search, expandedSearch=$expandedSearch, searchActive=$searchActive, tabs=$tabs, logo=$logo, suffix=$suffix, avatar=$avatar, pageTitlePrefix=$pageTitlePrefix, searchLabel=$searchLabel, searchSuffix=$searchSuffix, query=$query, searchShowBack=$searchShowBack, focusRequester=$focusRequester, imeAction=$imeAction, pageTitle=$pageTitle, prefix=$prefix, icons=$icons, searchResults=$searchResults, searchResultHeader=$searchResultHeader, searchResultHeaderAction=$searchResultHeaderAction, brandLabel=$brandLabel, custom=$custom, logoOnClick=$logoOnClick, onSearchBoxPrefixClick=$onSearchBoxPrefixClick, onSearchChange=$onSearchChange, onSearchBoxSuffixClick=$onSearchBoxSuffixClick, onSearchFocus=$onSearchFocus, onSearchIconClick=$onSearchIconClick, prefixOnClick=$prefixOnClick, suffixOnClick=$suffixOnClick, onSearchActiveChange=$onSearchActiveChange, onSearchResultHeaderActionClick=$onSearchResultHeaderActionClick, onSearchResultClick=$onSearchResultClick, avatarOnClick=$avatarOnClick)"
}
