package gartaria

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.engine.layer.BadgeBase
import gartaria.information.BadgeAppearance
import gartaria.information.BadgeColor
import gartaria.information.InformationKind
import gartaria.status.BadgeStatus
import gartaria.status.StatusKind
import ui.badge2.BrandEmphasis
import ui.badge2.BrandKind
import ui.badge3.NotificationKind

/**
 * Attributes of JDSBadgeV2
 *
 * @property modifier Default modifier. apply to root.
 * @property size Size of badge.
 * @property kind Kind of badge.
 * @property placement Placement of badge.
 * @property children Content of badge.
 * @property offsetLeft Offset left of badge.
 * @property offsetTop Offset top of badge.
 * @property label Label of badge.
 * @property image Image of badge.
 * @property brandKind Kind of badge brand.
 * @property brandEmphasis Emphasis of badge brand.
 * @property notificationKind Kind of badge notification.
 * @property border Apply border to badge.
 * @property icon Icon of badge.
 * @property backgroundInfoColor Background info color of badge.
 * @property informationKind Kind of badge information.
 * @property color Color of badge.
 * @property appearance Appearance of badge.
 * @property statusKind Kind of badge status.
 * @property status Status of badge.
 * @property custom Custom properties.
 * @property accessibility Accessibility of badge.
 * @constructor Create empty JDSBadgeV2Attribute.
 */
public data class BadgeV2Attributes(
    val modifier: Modifier = Modifier,
    val size: BadgeSize = BadgeSize.Medium,
    val kind: BadgeKind = BadgeKind.Information,
    val placement: BadgePlacement = BadgePlacement.TopStart,
    val children: (@Composable () -> Unit)? = null,
    val offsetLeft: Int? = null,
    val offsetTop: Int? = null,
    val label: String = "",
    val image: String? =  null,
    val brandKind: BrandKind = BrandKind.CircleLabel,
    val brandEmphasis: BrandEmphasis = BrandEmphasis.Light,
    val notificationKind: NotificationKind = NotificationKind.Dot,
    val border: Boolean = false,
    val icon: String? = null,
    val backgroundInfoColor: Color? = null,
    val informationKind: InformationKind = InformationKind.Label,
    val color: BadgeColor = BadgeColor.Default,
    val appearance: BadgeAppearance = BadgeAppearance.Bold,
    val statusKind: StatusKind = StatusKind.Icon,
    val status: BadgeStatus = BadgeStatus.Success,
    val custom: String = "",
    val accessibility: BadgeAccessibility = BadgeAccessibility(),
) : BadgeBase()
