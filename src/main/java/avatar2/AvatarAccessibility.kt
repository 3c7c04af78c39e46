/*
 * Holds an avatar's aria label, printed by toString under a fixed prefix.
 */
package avatar2

data class AvatarAccessibility(
    val ariaLabel: String = ""
) {
    override fun toString(): String =
        "JDSAvatarV2Accessibility(ariaLabel=$ariaLabel)"
}
