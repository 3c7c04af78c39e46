package jds.text

/** TextDecoration: the values its components name, as the renderer reads them. */
enum class TextDecoration(val value: String) {
    None("none"),
    Underline("underline");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
