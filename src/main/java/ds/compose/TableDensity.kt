package ds.compose

/** TableDensity: the values its components name, as the renderer reads them. */
enum class TableDensity(val value: String) {
    Relaxed("relaxed");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
