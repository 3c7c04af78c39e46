package gartaria

/**
 * Define accessibility label of JDSBadgeV2
 *
 * @constructor Create empty JDSBadgeV2 Accessibility
 */
public class BadgeAccessibility(
    /**
     * Accessibility label if the JDSBadge block is semantically important for screen reader
     */
    public val ariaLabel: String = "",
) {
    /**
     * Equality and hash use only ariaLabel, so any two instances with the same label compare
     * equal, including inside BadgeV2Attributes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeAccessibility) return false
        if (ariaLabel != other.ariaLabel) return false
        return true
    }

    override fun hashCode(): Int = ariaLabel.hashCode()

    override fun toString(): String = "JDSBadgeV2Accessibility(ariaLabel=$ariaLabel)"
}
