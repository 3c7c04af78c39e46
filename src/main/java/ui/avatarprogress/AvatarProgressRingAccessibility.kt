/*
 * Holds the ring's accessibility label, which is empty by default.
 */
package ui.avatarprogress

data class AvatarProgressRingAccessibility constructor(
    val ariaLabel: String = ""
)
