package tooltip

/** TooltipPosition: the values its components name, as the renderer reads them. */
enum class TooltipPosition(val value: String) {
    Right("right");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
