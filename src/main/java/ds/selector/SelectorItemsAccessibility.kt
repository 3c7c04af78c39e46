/*
 * Holds a selector item's aria label; toString prints it under a fixed name.
 */
package ds.selector

data class SelectorItemsAccessibility(
    val ariaLabel: String = ""
) {
    override fun toString(): String {
        return "JDSSelectorItemsEntityAccessibility(ariaLabel=$ariaLabel)"
    }
}
