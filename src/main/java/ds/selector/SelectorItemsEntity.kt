/*
 * Describes one selector option: value, label, id, optional icon, disabled flag and accessibility.
 * Every field has a default, and toString prints them all.
 */
package ds.selector

data class SelectorItemsEntity(
    val value: String = "",
    val label: String = "",
    val id: String = "",
    val icon: String? = null,
    val disabled: Boolean = false,
    val accessibility: SelectorItemsAccessibility = SelectorItemsAccessibility()
) {
    override fun toString(): String {
        return "JDSSelectorItemsEntity(value=$value, label=$label, id=$id, icon=$icon, disabled=$disabled, accessibility=$accessibility)"
    }
}
