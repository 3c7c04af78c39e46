/*
 * Derives the values ListBlock reads from its attributes; the click methods return the item's
 * callbacks unchanged.
 */
package quadavan

class ListBlockHelper {

    /**
     * Returns "true" for any non-empty title, including one of only spaces.
     */
    fun titleVisibility(item: ListBlockAttributes): String {
        return (item.title.isNotEmpty()).toString()
    }

    fun clickHandler(item: ListBlockAttributes): (() -> Unit)? {
        return item.onClick
    }

    fun prefixClickHandler(item: ListBlockAttributes): (() -> Unit)? {
        return item.onPrefixClick
    }

    fun suffixClickHandler(item: ListBlockAttributes): (() -> Unit)? {
        return item.onSuffixClick
    }

    fun isLegacyTitle(item: ListBlockAttributes): Boolean {
        return false
    }

    companion object {
        fun create(): ListBlockHelper = ListBlockHelper()
    }

}
