package spinner

/** SpinnerLabelPosition: the values its components name, as the renderer reads them. */
enum class SpinnerLabelPosition(val value: String) {
    Right("right");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        fun toLabelPosition(value: SpinnerLabelPosition): spinner2.JDSSpinnerLabelPosition =
            spinner2.JDSSpinnerLabelPosition.values().firstOrNull { it.name == value.name } ?: spinner2.JDSSpinnerLabelPosition.values().first()
    }
}
