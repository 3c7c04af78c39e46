package jds.text

/** LinkAppearance: the values its components name, as the renderer reads them. */
enum class LinkAppearance(val value: String) {
    BodyS("body-s");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
