package inputfield

/** The field's label for screen readers; it goes into the renderer's accessibility map. */
data class InputFieldV2Accessibility(
    val ariaLabel: String = "",
)
