package avatar4

/** BadgeAppearance: the values its components name, as the renderer reads them. */
enum class BadgeAppearance(val value: String) {
    Bold("bold");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
