package modal

/** ModalHeaderAlignment: the values its components name, as the renderer reads them. */
enum class ModalHeaderAlignment(val value: String) {
    Left("left");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
