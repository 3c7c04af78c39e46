package ui.selector

/**
 * Passed to ComponentModelBuilder as the ariaLabel ref; empty by default.
 */
data class SelectorButtonAccessibility(
    val ariaLabel: String = ""
)
