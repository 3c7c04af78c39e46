package filter

/**
 * The product lists' filter choices while the app runs: the filters a list offers and, for each
 * chosen filter, a map of its name to the values picked. A list sets them when it loads and clears
 * them when a new list starts; the filter sheet saves its choices and takes single values out.
 */
object FilterCache {

    private val filters = ArrayList<Map<String, ArrayList<String>>>()
    private val selectedFilters = ArrayList<Map<String, ArrayList<String>>>()
    /** The open sheet's choices (FilterViewModel): a value taken out leaves them too, so Apply drops it. */
    private var sheetFilters = ArrayList<Map<String, ArrayList<String>>>()
    private var sortApplied = false

    fun setFilters(filterList: List<Map<String, ArrayList<String>>>) {
        filters.clear()
        filters.addAll(filterList)
    }

    fun initialize() {
        filters.clear()
        selectedFilters.clear()
        sortApplied = false
    }

    fun saveSelectedFilters(selected: List<Map<String, ArrayList<String>>>?) {
        selectedFilters.clear()
        if (selected != null) {
            selectedFilters.addAll(selected)
        }
    }

    /** The choices the sheet saved last: the list sends them with its next page. */
    fun getSelectedFilters(): List<Map<String, ArrayList<String>>> = ArrayList(selectedFilters)

    fun resetSort() {
        sortApplied = false
    }

    fun openSheet(sheetList: ArrayList<Map<String, ArrayList<String>>>) {
        sheetFilters = sheetList
    }

    /**
     * Takes one value out of a filter's choices in the given list and in the open sheet's; a
     * filter left empty is dropped.
     */
    fun removeFilterValue(value: String, filterName: String?, selectedList: ArrayList<Map<String, ArrayList<String>>>) {
        for (list in listOf(selectedList, sheetFilters)) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val values = iterator.next()[filterName] ?: continue
                values.removeAll(listOf(value))
                if (values.isEmpty()) {
                    iterator.remove()
                }
            }
        }
        saveSelectedFilters(selectedList)
    }
}
