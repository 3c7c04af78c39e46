package tabbar

/** TabBarOverflow: the values its components name, as the renderer reads them. */
enum class TabBarOverflow(val value: String) {
    Scroll("scroll");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
