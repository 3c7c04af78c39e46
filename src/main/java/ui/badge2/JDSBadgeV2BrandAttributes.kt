/*
 * Collects a brand badge's inputs, each with a default, for JDSBadgeV2Brand to map into its layer
 * model.
 */
package ui.badge2

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * JDSBadgeV2Brand reads size, kind and emphasis through their value property, and image may stay
 * null.
 */
data class JDSBadgeV2BrandAttributes(
    val modifier: Modifier = Modifier,
    val size: BadgeSize = BadgeSize.XtraXtraXtraLarge,
    val kind: BadgeKind = BadgeKind.CircleLabel,
    val emphasis: BadgeEmphasis = BadgeEmphasis.Light,
    val label: String = "",
    val image: String? = null,
    val custom: String = "",
    val accessibility: JDSBadgeV2BrandAccessibility = JDSBadgeV2BrandAccessibility(),
) : BaseAttributes()
