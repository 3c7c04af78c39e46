package avatar6

/** StatusBadgeStatus: the values its components name, as the renderer reads them. */
enum class StatusBadgeStatus(val value: String) {
    Success("success");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
