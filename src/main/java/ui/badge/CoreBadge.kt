/*
 * Deprecated overload that converts BadgeAttributes size and kind to the newer types, then
 * delegates to JDSBadge with JDSBadgeAttributes.
 */
package ui.badge

import androidx.compose.runtime.Composable
import app.badge.JDSBadge
import app.badge.JDSBadgeAttributes

@Deprecated("Please use JDSBadge with JDSBadgeAttributes param")
@Composable
fun JDSBadge(
    item: BadgeAttributes
) {

    val modifier = item.modifier
    val size = BadgeSizeV1.toBadgeSize(item.size)
    val kind = BadgeKind.toBadgeKind(item.kind)
    val label = item.label
    val icon = item.icon
    val custom = item.custom

    // Arguments are positional, with icon before label.
    JDSBadge(JDSBadgeAttributes(modifier, size, kind, icon, label, custom))
}
