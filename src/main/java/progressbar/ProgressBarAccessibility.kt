/*
 * Holds the accessible label that replaces the progress bar's generated content description.
 */
package progressbar

data class ProgressBarAccessibility(
    val ariaLabel: String = "",
) {
    override fun toString(): String = "JDSProgressBarAccessibility(ariaLabel=$ariaLabel)"
}
