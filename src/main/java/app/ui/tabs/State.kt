package app.ui.tabs

/** The tab item's selection state, under the name its style table gives it ([value]). */
enum class State(val value: String) {
    Inactive("inactive"),
    Active("active");

    fun value(): String = value
}
