package ui.badge3

/** BadgeSize: the values its components name, as the renderer reads them. */
enum class BadgeSize(val value: String) {
    XtraSmall("xtra-small");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
