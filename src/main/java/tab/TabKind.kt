package tab

/** What the legacy tabs show: labels, icons or both. */
enum class TabKind(val value: String) {
    LabelIcon("label-icon"),
    Label("label"),
    Icon("icon");

    companion object {
        /** The tab bar's kind of the same name. */
        fun TabKind.toKind(): app.ui.tabs.Kind =
            app.ui.tabs.Kind.values().firstOrNull { it.name == name } ?: app.ui.tabs.Kind.LabelIcon
    }
}
