/*
 * Carries the accessibility label of one navigation entry, which is empty by default.
 */
package bottomnavigation

data class JDSBottomNavigationItemsEntityAccessibility(
    val navAriaLabel:String = ""
)
