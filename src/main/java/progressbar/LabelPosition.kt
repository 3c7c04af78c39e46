package progressbar

/** LabelPosition: the values its components name, as the renderer reads them. */
enum class LabelPosition(val value: String) {
    Stretch("stretch");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
