/*
 * Carries the two accessibility labels, one for the button and one for its icon.
 */
package rm

data class JDSFABInternalAccessibility(
    val ariaLabel: String = "",
    val iconAriaLabel: String = ""
) {
}
