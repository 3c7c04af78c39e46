package state

/** SearchState: the values its components name, as the renderer reads them. */
enum class SearchState(val value: String) {
    ActiveSearch("active-search"),
    Default("default");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
