package jds.checkbox

/** The checkbox's label for screen readers. */
data class CheckboxAccessibility(
    val label: String = "",
)
