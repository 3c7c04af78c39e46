/*
 * Holds two button accessibility labels, both empty by default, with a custom string form.
 */
package app.button

/** Button accessibility attributes */
data class ButtonAccessibility(
    val ariaLabel: String = "",
    val iconAriaLabel: String = ""
) {
    override fun toString(): String =
        "JDSButtonAccessibility(ariaLabel=$ariaLabel, iconAriaLabel=$iconAriaLabel)"
}
