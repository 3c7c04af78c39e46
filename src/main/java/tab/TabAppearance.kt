package tab

/** The look of the legacy tabs. */
enum class TabAppearance(val value: String) {
    Normal("normal"),
    Secondary("secondary");

    companion object {
        /** The tab bar's appearance of the same name. */
        fun TabAppearance.toAppearance(): app.ui.tabs.Appearance =
            app.ui.tabs.Appearance.values().firstOrNull { it.name == name } ?: app.ui.tabs.Appearance.Normal
    }
}
