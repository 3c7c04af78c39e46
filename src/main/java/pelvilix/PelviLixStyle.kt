package pelvilix

/** PelviLixStyle: the values its components name, as the renderer reads them. */
enum class PelviLixStyle(val value: String) {
    Default("default");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
