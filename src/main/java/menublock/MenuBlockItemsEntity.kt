/*
 * Holds one menu block entry, and every field has a default value.
 */
package menublock

import menu.blockitem.MenuBlockItemType

data class MenuBlockItemsEntity(
    val type: MenuBlockItemType = MenuBlockItemType.Entry,
    val label: String = "",
    val value: String = "",
    val prefix: String? = null,
    val suffix: String? = null,
    val disabled: Boolean = false
)
