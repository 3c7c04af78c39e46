package ui.actionbutton

/** JDSActionButtonKind: the values its components name, as the renderer reads them. */
enum class JDSActionButtonKind(val value: String) {
    Primary("primary");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
