package tab

/** TabOverflow: the values its components name, as the renderer reads them. */
enum class TabOverflow(val value: String) {
    Companion("companion");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
