package ui.selector

/** Size: the values its components name, as the renderer reads them. */
enum class Size(val value: String) {
    Medium("medium"),
    XtraSmall("xtra-small");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
