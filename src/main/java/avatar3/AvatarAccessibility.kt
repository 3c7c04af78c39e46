package avatar3

/** Accessibility name describing the avatar. */
data class AvatarAccessibility(
    val ariaLabel: String = ""
)
