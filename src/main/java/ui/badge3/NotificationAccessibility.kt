/*
 * Holds a badge's accessibility label with value-based equality, so instances with the same
 * ariaLabel compare equal and hash alike.
 */
package ui.badge3

class NotificationAccessibility(
    /**Aria Label */
    val ariaLabel: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationAccessibility) return false

        if (ariaLabel != other.ariaLabel) return false

        return true
    }

    override fun hashCode(): Int {
        return ariaLabel.hashCode()
    }

    override fun toString(): String {
        return "JDSBadgeV2NotificationAccessibility(ariaLabel=$ariaLabel)"
    }
}
