/*
 * Renders a mobile header by collecting the item's attributes and local search state into variant,
 * property, slot and callback maps, building a component model from them with
 * ComponentModelBuilder, and drawing it. Search state lives in remembered values, and searchActive
 * decides searchState and expandedSearch on every recomposition. While searchState is ActiveSearch
 * the shared SearchOverlay is shown; otherwise it is hidden. Callbacks from the drawn component
 * write back into these values, which causes recomposition. The header's measured position feeds
 * the overlay's size on the next composition.
 */
package ui.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import overlay.SearchOverlay
import search.SearchAlignment
import search.SearchOverlayParams
import state.SearchState
import ui.header.JDSHeaderMobileAttributes

@Composable
fun HeaderMobile(
    item: JDSHeaderMobileAttributes,
    style: HeaderMobileStyle = HeaderMobileStyle.default()
) {
    // If marked hidden, emit nothing
    if (style.isHidden(item)) return

    // Local mutable state
    val contentWidth = remember { mutableStateOf(0f) }
    val headerHeight = remember { mutableStateOf(0f) }
    // Keyed on item.query, so a new incoming query replaces any text typed locally, while
    // recompositions with the same query keep the local edits.
    val queryText = remember(item.query) { mutableStateOf(item.query) }

    val expandedSearch = remember(item.expandedSearch) { mutableStateOf(item.expandedSearch) }
    val searchState = remember { mutableStateOf(SearchState.Default) }
    val searchActive = remember(item.searchActive) { mutableStateOf(item.searchActive) }

    val focusManager = LocalFocusManager.current

    // Centralize search activation logic
    val activateSearch: () -> Unit = {
        expandedSearch.value = true
        searchState.value = SearchState.ActiveSearch
    }

    // Effect: If search flag turned off externally, reset state.
    LaunchedEffect(item.search) {
        // LaunchedEffect also runs on first composition, so a header created with search off
        // starts in the reset state and hides the overlay.
        if (!item.search) {
            expandedSearch.value = item.expandedSearch
            searchState.value = SearchState.Default
            SearchOverlay.hide()
        }
    }

    // Interaction state follows the press state of the shared interaction source
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var brandInteraction by remember {
        mutableStateOf(InteractionState.Normal)
    }
    // Restarts each time the press flag changes, so brandInteraction is Active only while the
    // interaction source reports a press.
    LaunchedEffect(isPressed) {
        brandInteraction = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    // Derive search state meaning
    searchState.value = if (searchActive.value) {
        SearchState.ActiveSearch.also { expandedSearch.value = true }
    } else {
        SearchState.Default.also { expandedSearch.value = item.expandedSearch }
    }

    // Overlay integration when in SearchState.ActiveSearch
    if (searchState.value == SearchState.ActiveSearch) {
        // contentWidth and headerHeight are 0 until the header has been positioned once, so the
        // first overlay shown before layout gets 0 for both sizes.
        val paramsForOverlay = SearchOverlayParams(
            modifier = Modifier,
            alignment = SearchAlignment.Box,
            contentWidth = contentWidth.value.toInt(),
            contentHeight = headerHeight.value.toInt(),
            query = queryText.value,
            isSearchVisible = true,
            closeAction = {
                searchActive.value = false
                focusManager.clearFocus()
            },
            headerLabel = item.searchResultHeader,
            headerLabelIcon = item.searchResultHeaderAction,
            suggestions = item.searchResults,
            onSearchResultItemClicked = { suggestion: String -> item.onSearchResultClick?.invoke(suggestion) },
            headerLabelIconActionItemClicked = item.onSearchResultHeaderActionClick
        )
        // The overlay is shown again on every recomposition in the active state, so its query and
        // suggestions follow queryText and item.searchResults. Closing it clears searchActive,
        // which leads to the hide branch on the next pass.
        SearchOverlay.show(paramsForOverlay)
    } else {
        SearchOverlay.hide()
    }

    // Variant and property maps for the component builder
    val variantMap = linkedMapOf(
        "_variant" to style.variant(item, searchState.value),
        "search" to item.search.toString(),
        "_IsLinksEmpty" to style.isLinksEmpty(item),
        "expandedSearch" to expandedSearch.value.toString(),
        "_isBrandMissing" to style.isBrandMissing(item),
        "_isPrefixButtonMissing" to style.isPrefixButtonMissing(item)
    )
    // propsMap holds item values and the current query; variantMap holds strings that select the
    // component's look.
    val propsMap = linkedMapOf(
        "searchLabel" to item.searchLabel,
        "searchSuffix" to style.searchSuffix(item, queryText.value),
        "query" to queryText.value,
        "searchShowBack" to item.searchShowBack,
        "focusRequester" to item.focusRequester,
        "imeAction" to item.imeAction,
        "pageTitle" to item.pageTitle,
        "prefix" to item.prefix,
        "icons" to item.icons,
        "brandLabel" to item.brandLabel
    )

    // Callbacks adaptation
    val callbacks = linkedMapOf(
        "logoOnClick" to style.logoOnClick(item),
        "onSearchBoxPrefixClick" to style.onSearchBoxPrefixClick(item) {
            expandedSearch.value = item.expandedSearch
            searchState.value = SearchState.Default
            SearchOverlay.hide()
        },
        "onSearchChange" to style.onSearchChange(item) { query: String ->
            queryText.value = query
        },
        "onSearchBoxSuffixClick" to style.onSearchBoxSuffixClick(item) {
            queryText.value = ""
        },
        "onSearchFocus" to style.onSearchFocus(item) { focusState: FocusState ->
            if (focusState.isFocused) {
                // Gaining focus sets searchActive, which the derivation above turns into
                // ActiveSearch with expandedSearch forced to true.
                searchActive.value = true
            } else {
                // The overlay is hidden here right away instead of waiting for the recomposition
                // that the searchActive change triggers.
                searchActive.value = false
                SearchOverlay.hide()
            }
        },
        "onSearchIconClick" to style.onSearchIconClick(item, activateSearch),
        "prefixOnClick" to style.prefixOnClick(item),
        "suffixOnClick" to style.suffixOnClick(item) {
            expandedSearch.value = item.expandedSearch
            searchState.value = SearchState.Default
            // Unlike the prefix handler, this one also clears searchActive, so the derivation does
            // not switch the search back to active.
            searchActive.value = false
            SearchOverlay.hide()
        },
        "onSearchResultHeaderActionClick" to style.onSearchResultHeaderActionClick(item),
        "onSearchResultClick" to style.onSearchResultClick(item) { result: String ->
            queryText.value = result
            // searchActive is left unchanged, so if the field still has focus the next
            // recomposition returns searchState to ActiveSearch.
            searchState.value = SearchState.Default
        },
        "avatarOnClick" to style.avatarOnClick(item),
        "MutableInteractionSource" to interactionSource
    )

    // Slot entries may be null when the item leaves a slot empty; they are passed to the builder
    // as they are.
    val slotMap = hashMapOf<String, Any?>(
        "logo-slot" to item.logo,
        "tabs-slot" to item.tabs,
        "suffix-slot" to item.suffix,
        "avatar-slot" to item.avatar,
        "prefix-slot" to item.pageTitlePrefix
    )

    val drawResponse = ComponentModelBuilder.build(
        "HeaderMobile",
        variantMap,
        propsMap,
        slotMap,
        callbacks,
        item.custom,
        false
    )

    // drawUI returns a composable function that is called at once; the modifier's position
    // callback updates the size values read by the overlay code above.
    drawUI(
        item.modifier.onGloballyPositioned { coords ->
            contentWidth.value = coords.positionInRoot().x
            // This is the bottom edge of the header in root coordinates: a header at y = 24 with
            // height 56 gives 80. contentWidth, by contrast, takes the left x position.
            headerHeight.value = coords.positionInRoot().y + coords.size.height
        },
        drawResponse.component,
        drawResponse.attributes,
        brandInteraction
    )()
}
