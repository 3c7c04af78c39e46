package contentblock

/** CtaWrap: the values its components name, as the renderer reads them. */
enum class CtaWrap(val value: String) {
    Horizontal("horizontal");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
