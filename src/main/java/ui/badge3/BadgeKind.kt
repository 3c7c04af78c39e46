package ui.badge3

/** BadgeKind: the values its components name, as the renderer reads them. */
enum class BadgeKind(val value: String) {
    Dot("dot");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
