package jds.inputfield

/** The input field's label for screen readers; it goes into the renderer's accessibility map. */
data class AccessibilityData(
    val ariaLabel: String = "",
)
