package avatar

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Immutable configuration class for the Avatar component.
 *
 * This class contains all configurable properties with default values
 * and supports the builder pattern through Kotlin's copy() function.
 *
 * @property modifier Modifier applied to the avatar container
 * @property size Size of the avatar
 * @property kind Content type to display
 * @property disabled Whether the avatar is disabled
 * @property isClickable Whether the avatar responds to click events
 * @property initials Single or two-word initials label (e.g., "JD" or "John Doe")
 * @property image Source of the avatar image
 * @property custom Custom avatar content
 * @property accessibility Accessibility configuration
 * @property onClick Callback invoked when the avatar is clicked
 */
data class AvatarAttributes(
    val modifier: Modifier = Modifier,
    val size: AvatarSize = AvatarSize.Medium,
    val kind: AvatarKindV1 = AvatarKindV1.Icon,
    val disabled: Boolean = false,
    val isClickable: Boolean = false,
    val initials: String = "",
    val image: String? = null,
    val custom: String = "",
    val accessibility: AvatarAccessibility = AvatarAccessibility(),
    val onClick: (() -> Unit)? = null,
) : BaseAttributes()
