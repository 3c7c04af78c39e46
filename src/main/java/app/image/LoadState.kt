package app.image

/** LoadState: the values its components name, as the renderer reads them. */
enum class LoadState(val value: String) {
    Loading("loading"),
    Error("error");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
