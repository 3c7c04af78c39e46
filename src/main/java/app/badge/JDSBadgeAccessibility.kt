/*
 * Holds the accessibility label given to a badge, empty by default.
 */
package app.badge

data class JDSBadgeAccessibility(val ariaLabel: String = "")
