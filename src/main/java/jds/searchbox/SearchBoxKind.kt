package jds.searchbox

/** SearchBoxKind: the values its components name, as the renderer reads them. */
enum class SearchBoxKind(val value: String) {
    Normal("normal");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
