package jds.text

/** TextColor: the values its components name, as the renderer reads them. */
enum class TextColor(val value: String) {
    Primary60("primary60"),
    PrimaryGrey100("primary-grey100");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
