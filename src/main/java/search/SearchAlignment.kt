package search

/** SearchAlignment: the values its components name, as the renderer reads them. */
enum class SearchAlignment(val value: String) {
    Box("box");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
