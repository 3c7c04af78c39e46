/*
 * Holds the aria label for the avatar notification; it defaults to empty.
 */
package ui.avatar

data class JDSAvatarV2NotificationAccessibility(
    val ariaLabel: String = ""
)
