package quadavan

/** VerticalAlignment: the values its components name, as the renderer reads them. */
enum class VerticalAlignment(val value: String) {
    Middle("middle");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
