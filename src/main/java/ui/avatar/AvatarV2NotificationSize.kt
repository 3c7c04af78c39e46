package ui.avatar

/** AvatarV2NotificationSize: the values its components name, as the renderer reads them. */
enum class AvatarV2NotificationSize(val value: String) {
    Medium("medium");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
