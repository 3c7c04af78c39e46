/*
 * Carries the accessible label for a brand badge, empty by default.
 */
package ui.badge2

data class JDSBadgeV2BrandAccessibility(
    val ariaLabel: String = ""
)
