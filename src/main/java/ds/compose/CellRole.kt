package ds.compose

/** CellRole: the values its components name, as the renderer reads them. */
enum class CellRole(val value: String) {
    Cell("cell"),
    Header("header");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
