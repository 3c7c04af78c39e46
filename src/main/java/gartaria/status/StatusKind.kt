package gartaria.status

/** StatusKind: the values its components name, as the renderer reads them. */
enum class StatusKind(val value: String) {
    Icon("icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
