package tooltip

/** ImageBusinessLogic: the values its components name, as the renderer reads them. */
enum class ImageBusinessLogic(val value: String) {
    Right("right");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
