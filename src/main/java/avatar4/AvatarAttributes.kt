/*
 * Holds the legacy avatar settings, each with a default, that the deprecated JDSAvatar overload
 * reads and converts for the current avatar component.
 */
package avatar4

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * A null onClick later makes the avatar non-clickable.
 */
@Deprecated("Please use JDSAvatarAttributes", replaceWith = ReplaceWith("JDSAvatarAttributes"))
data class AvatarAttributes constructor(
    val modifier: Modifier = Modifier,

    val kind: AvatarKind = AvatarKind.Icon,

    val size: AvatarSize = AvatarSize.Medium,

    val image: Any? = null,

    val disabled: Boolean = false,

    val initials: String = "",

    val custom: String = "",

    val onClick: (() -> Unit)? = null,
) : BaseAttributes()
