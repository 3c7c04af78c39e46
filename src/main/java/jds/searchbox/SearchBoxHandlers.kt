package jds.searchbox

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState

/**
 * Collection of event handlers for the search box.
 */
class SearchBoxHandlers private constructor() {

    /**
     * Check if the value is empty.
     */
    fun isValueEmpty(item: JDSSearchBoxAttributes): Boolean = item.value.isEmpty()

    /**
     * Create a back action handler for the search box.
     */
    fun createBackAction(item: JDSSearchBoxAttributes, focusManager: FocusManager): (() -> Unit)? {
        // The returned handler is never null. When showBack is false it does nothing, so onBack
        // only runs for a search box that shows back.
        return fun() {
            if (item.showBack) {
                // Clears focus using the default arguments
                focusManager.clearFocus()
                item.onBack?.invoke()
            }
        }
    }

    /**
     * Get the change handler for the search box.
     */
    fun getOnChange(item: JDSSearchBoxAttributes): ((String) -> Unit)? = item.onChange

    /**
     * Create a focus listener for the search box.
     */
    fun createFocusListener(
        item: JDSSearchBoxAttributes,
        isSearchFocussed: (Boolean) -> Unit
    ): ((FocusState) -> Unit)? {
        return fun(it: FocusState) {
            item.onFocus?.invoke(it)
            // The caller's onFocus runs first, then isSearchFocussed is called with every event.
            isSearchFocussed(it.isFocused)
        }
    }

    /**
     * Create a submit listener for the search box.
     */
    fun createChangeListener(
        item: JDSSearchBoxAttributes,
        focusManager: FocusManager
    ): ((String) -> Unit)? {
        return fun(text: String) {
            // Clears focus using the default arguments
            focusManager.clearFocus()
            // The focus call happens even when onSubmit is null.
            item.onSubmit?.invoke(text)
        }
    }

    /**
     * Get the suffix click handler for the search box.
     */
    fun getOnSuffixClick(item: JDSSearchBoxAttributes): (() -> Unit)? = item.onSuffixClick

    /**
     * Get the icon for the search box.
     */
    fun getIcon(item: JDSSearchBoxAttributes, isSearchFocussed: Boolean): String? {
        return when {
            // While focused, "ic_back" replaces the prefix when showBack is set. Otherwise the
            // prefix is used, which may be null.
            isSearchFocussed -> if (item.showBack) "ic_back" else item.prefix
            item.prefix != null -> item.prefix
            else -> null
        }
    }

    /**
     * Check if the clear is visible for the search box.
     */
    fun isClearVisible(item: JDSSearchBoxAttributes): Boolean {
        return false
    }

    /**
     * Factory for handler collections.
     */
    companion object {
        /**
         * Create a collection of handlers.
         */
        fun create(): SearchBoxHandlers {
            // The constructor is private, and each call returns a new instance.
            return SearchBoxHandlers()
        }
    }
}
