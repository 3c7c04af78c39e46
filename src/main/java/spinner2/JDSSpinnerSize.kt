package spinner2

/** JDSSpinnerSize: the values its components name, as the renderer reads them. */
enum class JDSSpinnerSize(val value: String) {
    Medium("medium");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
