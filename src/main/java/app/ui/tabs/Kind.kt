package app.ui.tabs

/** Kind: the values its components name, as the renderer reads them. */
enum class Kind(val value: String) {
    LabelIcon("label-icon"),
    Primary("primary"),
    Label("label"),
    Icon("icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
