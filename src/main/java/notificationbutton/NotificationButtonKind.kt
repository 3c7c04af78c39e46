package notificationbutton

/** NotificationButtonKind: the values its components name, as the renderer reads them. */
enum class NotificationButtonKind(val value: String) {
    Secondary("secondary");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
