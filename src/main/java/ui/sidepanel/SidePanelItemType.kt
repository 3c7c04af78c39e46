package ui.sidepanel

/** SidePanelItemType: the values its components name, as the renderer reads them. */
enum class SidePanelItemType(val value: String) {
    Entry("entry");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
