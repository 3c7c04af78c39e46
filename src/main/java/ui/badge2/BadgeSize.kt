package ui.badge2

/** BadgeSize: the values its components name, as the renderer reads them. */
enum class BadgeSize(val value: String) {
    XtraXtraXtraLarge("xtra-xtra-xtra-large");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
