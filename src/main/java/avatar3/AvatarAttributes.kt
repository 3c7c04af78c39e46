package avatar3

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * User-supplied choices for an avatar.
 *
 * Values derived from them are resolved by [AvatarDefaults] and used by [AvatarV2Default].
 */
data class AvatarAttributes(
    val modifier: Modifier = Modifier, // frame for the whole composable
    val size: AvatarSize = AvatarSize.Medium,
    val kind: AvatarIconType = AvatarIconType.Icon,
    val disabled: Boolean = false,
    val initials: String = "", // text the shown initials are taken from
    val image: String? = null,
    val custom: String = "",
    val accessibility: AvatarAccessibility = AvatarAccessibility(),
    val onClick: (() -> Unit)? = null // action run on click
) : BaseAttributes()
