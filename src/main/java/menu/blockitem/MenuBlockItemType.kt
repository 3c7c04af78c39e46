package menu.blockitem

/** What a menu row is: an entry to pick, a group header or a divider. */
enum class MenuBlockItemType(private val code: String) {
    Entry("entry"),
    Header("header"),
    Divider("divider");

    fun key(): String = code
}
