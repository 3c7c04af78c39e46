package spinner

/** SpinnerKind: the values its components name, as the renderer reads them. */
enum class SpinnerKind(val value: String) {
    Normal("normal");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        fun toSpinnerType(value: SpinnerKind): spinner2.JDSSpinnerKind =
            spinner2.JDSSpinnerKind.values().firstOrNull { it.name == value.name } ?: spinner2.JDSSpinnerKind.values().first()
    }
}
