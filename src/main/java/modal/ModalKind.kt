package modal

/** ModalKind: the values its components name, as the renderer reads them. */
enum class ModalKind(val value: String) {
    Dialog("dialog");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
