package ui.selector

/**
 * Passed to AnalyticsBuilder as the ariaLabel ref; empty by default.
 */
data class SelectorButtonAccessibility(
    val ariaLabel: String = ""
)
