/*
 * Bundles all inputs a badge render needs (modifier, size, kind, optional icon, label, custom
 * string and accessibility data), each with a default.
 */
package app.badge

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSBadgeAttributes(
    val modifier: Modifier = Modifier,
    val size: JDSBadgeSize = JDSBadgeSize.Medium,
    val kind: JDSBadgeKind = JDSBadgeKind.Normal,
    val icon: String? = null,
    val label: String = "",
    val custom: String = "",
    val accessibility: JDSBadgeAccessibility = JDSBadgeAccessibility(),
) : BaseAttributes()
