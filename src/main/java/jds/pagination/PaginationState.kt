package jds.pagination

/** PaginationState: the values its components name, as the renderer reads them. */
enum class PaginationState(val value: String) {
    Default("default");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
