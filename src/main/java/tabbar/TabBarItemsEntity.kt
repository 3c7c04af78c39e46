/*
 * Describes one tab: its label, an optional icon, and a disabled flag.
 */
package tabbar

data class TabBarItemsEntity(
    val label: String = "",
    val icon: String? = null,
    val disabled: Boolean = false
)
