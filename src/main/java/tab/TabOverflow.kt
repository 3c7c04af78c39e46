package tab

/** How the legacy tab row handles more tabs than fit. */
enum class TabOverflow(val value: String) {
    Scroll("scroll"),
    Fit("fit");

    companion object {
        /** The tab bar's overflow of the same name. */
        fun TabOverflow.toTabBarOverflow(): tabbar.TabBarOverflow =
            tabbar.TabBarOverflow.values().firstOrNull { it.name == name } ?: tabbar.TabBarOverflow.Scroll
    }
}
