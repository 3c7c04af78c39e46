/*
 * Aria label text for the two call-to-action buttons, both empty by default.
 */
package contentblock

public data class ContentBlockAccessibility(
    val primaryCtaAriaLabel: String = "",
    val secondaryCtaAriaLabel: String = "",
)
