package ui.badge3

/** NotificationKind: the values its components name, as the renderer reads them. */
enum class NotificationKind(val value: String) {
    Dot("dot");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
