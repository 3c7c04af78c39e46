/*
 * Describes one navigation entry: an optional icon, a label, a disabled flag and accessibility
 * text.
 */
package bottomnavigation

data class JDSBottomNavigationItemsEntity(
    val icon:String? = null,
    val label:String = "",
    val disabled:Boolean = false,
    val accessibility:JDSBottomNavigationItemsEntityAccessibility = JDSBottomNavigationItemsEntityAccessibility()
)
