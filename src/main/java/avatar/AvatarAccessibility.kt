package avatar

/**
 * Accessibility configuration for the avatar component.
 *
 * @property ariaLabel The accessible label of the avatar.
 */
data class AvatarAccessibility(
    val ariaLabel: String = "",
)
