/*
 * Computes the flags SelectorButton needs. An item counts as empty only when its icon is null or
 * empty and its text is empty.
 */
package ui.selector

class SelectorButtonHelper {

    fun hasText(item: SelectorButtonAttributes): Boolean =
        item.text.isNotEmpty()

    fun getOnClick(item: SelectorButtonAttributes): (() -> Unit)? =
        item.onClick

    fun isEmpty(item: SelectorButtonAttributes): Boolean =
        item.icon.isNullOrEmpty() && item.text.isEmpty()

    companion object {
        fun create(): SelectorButtonHelper = SelectorButtonHelper()
    }
}
