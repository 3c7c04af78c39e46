/*
 * Gathers every setting for one avatar into a single immutable value: size, variant, disabled
 * flag, image or initials content, information, status and notification badge settings, progress,
 * segment count, accessibility text and an optional click handler. Being a data class, copy() lets
 * a caller change one setting and keep every other default. Generated equals and hashCode cover
 * all constructor fields, including onClick, so two otherwise equal instances holding different
 * lambda instances compare unequal.
 */
package avatar2

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import avatar3.AvatarIconType
import avatar4.BadgeAppearance
import avatar4.BadgeColor
import valmeMex.BadgeKind
import valmeMex.BadgePlacement
import avatar5.StatusBadgeKind
import avatar5.StatusBadgePlacement
import avatar6.StatusBadgeStatus
import ui.avatar.NotificationBadgeKind

/**
 * Only image, informationBadgeIcon, progress, segmentCount and onClick are nullable and default to
 * null. Text fields such as badgeLabel, initials and custom default to empty strings, and every
 * enum-typed field has a fixed default.
 */
data class AvatarAttributes(
    val modifier: Modifier = Modifier,
    val size: AvatarSize = AvatarSize.Medium,
    val kind: AvatarVariant = AvatarVariant.Default,
    val disabled: Boolean = false,
    val badgeLabel: String = "",
    val image: String? = null,
    val initials: String = "",
    val avatarKind: AvatarIconType = AvatarIconType.Icon,
    val badgeBorder: Boolean = false,
    val informationBadgeIcon: String? = null,
    val informationBadgeColor: BadgeColor = BadgeColor.Default,
    val informationBadgeAppearance: BadgeAppearance = BadgeAppearance.Bold,
    val informationBadgeKind: BadgeKind = BadgeKind.Icon,
    val informationBadgePlacement: BadgePlacement = BadgePlacement.BottomRight,
    val progress: Int? = null,
    val statusBadgeStatus: StatusBadgeStatus = StatusBadgeStatus.Success,
    val statusBadgeKind: StatusBadgeKind = StatusBadgeKind.Dot,
    val statusBadgePlacement: StatusBadgePlacement = StatusBadgePlacement.Bottom,
    val notificationBadgeKind: NotificationBadgeKind = NotificationBadgeKind.Dot,
    val segmentCount: Int? = null,
    val custom: String = "",
    val accessibility: AvatarAccessibility = AvatarAccessibility(),

    val onClick: (() -> Unit)? = null
): BaseAttributes() {
    /**
     * Replaces the generated toString with the same fields in constructor order, but under a fixed
     * literal prefix rather than the class name, so renaming the class leaves logged output
     * unchanged; onClick prints as the lambda's own default string.
     */
    override fun toString(): String =
        "JDSAvatarV2Attributes(" +
                "modifier=$modifier, " +
                "size=$size, " +
                "kind=$kind, " +
                "disabled=$disabled, " +
                "badgeLabel=$badgeLabel, " +
                "image=$image, " +
                "initials=$initials, " +
                "avatarKind=$avatarKind, " +
                "badgeBorder=$badgeBorder, " +
                "informationBadgeIcon=$informationBadgeIcon, " +
                "informationBadgeColor=$informationBadgeColor, " +
                "informationBadgeAppearance=$informationBadgeAppearance, " +
                "informationBadgeKind=$informationBadgeKind, " +
                "informationBadgePlacement=$informationBadgePlacement, " +
                "progress=$progress, " +
                "statusBadgeStatus=$statusBadgeStatus, " +
                "statusBadgeKind=$statusBadgeKind, " +
                "statusBadgePlacement=$statusBadgePlacement, " +
                "notificationBadgeKind=$notificationBadgeKind, " +
                "segmentCount=$segmentCount, " +
                "custom=$custom, " +
                "accessibility=$accessibility, " +
                "onClick=$onClick" +
                ")"
}
