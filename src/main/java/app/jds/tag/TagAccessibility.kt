/*
 * Holds a tag's aria label, which is empty unless set.
 */
package app.jds.tag

data class TagAccessibility(
    val ariaLabel: String = ""
)
