package ui.avatar

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import avatar3.AvatarIconType

/**
 * Every field has a default, so callers name only what differs; all values are forwarded to
 * ComponentModelBuilder.
 */
data class JDSAvatarV2NotificationAttributes(
    val modifier: Modifier = Modifier,
    val size: AvatarV2NotificationSize = AvatarV2NotificationSize.Medium,
    val kind: NotificationBadgeKind = NotificationBadgeKind.Dot,
    val disabled: Boolean = false,
    val label: String = "",
    val badgeBorder: Boolean = false,
    val avatarImage: String? = null,
    val avatarInitials: String = "",
    val avatarKind: AvatarIconType = AvatarIconType.Icon,
    val custom: String = "",
    val accessibility: JDSAvatarV2NotificationAccessibility = JDSAvatarV2NotificationAccessibility()
) : BaseAttributes()
