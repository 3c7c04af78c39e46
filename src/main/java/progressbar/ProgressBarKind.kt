package progressbar

/** ProgressBarKind: the values its components name, as the renderer reads them. */
enum class ProgressBarKind(val value: String) {
    Determinate("determinate");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
