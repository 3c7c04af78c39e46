package pelvilix

import menublock.MenuBlockItemsEntity

/** The phone input's rules: when it is hidden, its menu's entries and size, and its open and close actions. */
enum class PhoneDropdownStyle(val value: String) {
    Default("default");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    /** An input with no countries to offer is not drawn. */
    fun isHidden(item: DropdownItem): Boolean = item.countries.isEmpty()

    /** Opens the menu ([local]) and tells the caller; a disabled input does not open. */
    fun openAction(item: DropdownItem, local: () -> Unit): (() -> Unit)? =
        if (item.disabled) null else ({ local(); item.onOpen?.invoke() })

    fun closeAction(item: DropdownItem, local: () -> Unit): () -> Unit = { local(); item.onClose?.invoke() }

    /** One menu entry a country: its flag and name, with its code after them. */
    fun items(item: DropdownItem): List<MenuBlockItemsEntity> =
        item.countries.map { MenuBlockItemsEntity(label = "${it.flag} ${it.name}".trim(), value = it.code, suffix = it.code) }

    /** The menu is as wide as the field, in pixels. */
    fun menuWidth(fieldWidth: Int): Int = fieldWidth

    /** The menu's highest height, in dp, beyond which it scrolls. */
    fun menuMaxHeight(): Int = 240
}
