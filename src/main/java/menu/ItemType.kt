package menu

/** ItemType: the values its components name, as the renderer reads them. */
enum class ItemType(val value: String) {
    ENTRY("e-n-t-r-y");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        /** The menu block item type of the same kind. */
        fun fromType(type: ItemType): menu.blockitem.MenuBlockItemType = when (type) {
            ENTRY -> menu.blockitem.MenuBlockItemType.Entry
        }
    }
}
