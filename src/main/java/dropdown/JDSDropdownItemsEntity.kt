/*
 * One dropdown menu item: block type, label, value, optional prefix and suffix, and a disabled
 * flag.
 */
package dropdown

import menu.blockitem.MenuBlockItemType

data class JDSDropdownItemsEntity(
    val type: MenuBlockItemType = MenuBlockItemType.Entry,
    val label: String = "",
    val value: String = "",
    val prefix: String? = null,
    val suffix: String? = null,
    val disabled: Boolean = false
)
