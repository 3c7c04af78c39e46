/*
 * Holds the accessible label text for an input, which is empty by default.
 */
package app.input

data class InputAccessibility(
    val ariaLabel: String = ""
)
