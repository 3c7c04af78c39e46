package gartaria.information

/** InformationKind: the values its components name, as the renderer reads them. */
enum class InformationKind(val value: String) {
    Label("label");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
