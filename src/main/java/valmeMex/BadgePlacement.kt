package valmeMex

/** BadgePlacement: the values its components name, as the renderer reads them. */
enum class BadgePlacement(val value: String) {
    BottomRight("bottom-right"),
    TopStart("top-start");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
