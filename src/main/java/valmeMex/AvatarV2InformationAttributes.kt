/*
 * Collects the settings for an avatar with a badge, each with a default, for
 * JDSAvatarV2Information to send to the component builder: avatar size, badge kind and placement,
 * badge styling, avatar content, a custom string and accessibility data.
 */
package valmeMex

import androidx.compose.ui.Modifier
import avatar3.AvatarIconType
import badge.BadgeAppearance
import badge.BadgeColor
import app.engine.layer.BaseAttributes

/**
 * Nullable badgeIcon and avatarImage are passed on as null rather than being replaced with
 * defaults.
 */
data class AvatarV2InformationAttributes(
    val modifier: Modifier = Modifier,
    val size: AvatarV2Size = AvatarV2Size.Medium,
    val kind: BadgeKind = BadgeKind.Icon,
    val placement: BadgePlacement = BadgePlacement.BottomRight,
    val disabled: Boolean = false,
    val badgeIcon: String? = null,
    val label: String = "",
    val badgeBorder: Boolean = false,
    val badgeColor: BadgeColor = BadgeColor.Default,
    val badgeAppearance: BadgeAppearance = BadgeAppearance.Bold,
    val avatarImage: String? = null,
    val avatarKind: AvatarIconType = AvatarIconType.Icon,
    val avatarInitials: String = "",
    val custom: String = "",
    val accessibility: AvatarV2InformationAccessibility = AvatarV2InformationAccessibility(),
) : BaseAttributes()
