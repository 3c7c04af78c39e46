package spinner

/** SpinnerSize: the values its components name, as the renderer reads them. */
enum class SpinnerSize(val value: String) {
    Medium("medium");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        fun toSpinnerSize(value: SpinnerSize): spinner2.JDSSpinnerSize =
            spinner2.JDSSpinnerSize.values().firstOrNull { it.name == value.name } ?: spinner2.JDSSpinnerSize.values().first()
    }
}
