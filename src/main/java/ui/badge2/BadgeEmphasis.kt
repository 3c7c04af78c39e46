package ui.badge2

/** BadgeEmphasis: the values its components name, as the renderer reads them. */
enum class BadgeEmphasis(val value: String) {
    Light("light");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
