/*
 * Holds the label that the spinner passes to the builder as ariaLabel.
 */
package spinner2

data class JDSSpinnerAccessibility(
    val ariaLabel: String = ""
)
