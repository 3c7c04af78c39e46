package ui.badge2

/** BrandKind: the values its components name, as the renderer reads them. */
enum class BrandKind(val value: String) {
    CircleLabel("circle-label");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
