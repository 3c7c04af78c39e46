/*
 * Holds the accessible label for a selector item, empty by default.
 */
package io

data class JDSSelectorItemAccessibility(
    val ariaLabel: String = "",
)
