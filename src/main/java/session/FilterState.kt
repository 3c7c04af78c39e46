package session

/**
 * The filters chosen on a product list, by filter name; going home resets them.
 */
object FilterState {

    val selectedFilters: MutableMap<String, MutableList<String>> = LinkedHashMap()

    fun reset() {
        selectedFilters.clear()
    }
}
