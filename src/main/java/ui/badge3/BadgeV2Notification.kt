package ui.badge3

import analytics.AnalyticsBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import kotlinx.collections.immutable.persistentMapOf
import state.InteractionState

/**
 * Only size, kind, border, label, aria label and custom reach the builder; border is sent as the
 * string true or false, and modifier goes straight to drawUI.
 */
@Composable
fun BadgeV2Notification(
    // Attributes and Modifier
    item: NotificationAttributes
) {
    /**Build properties and modifiers */
    val result = AnalyticsBuilder.build(
        "BadgeV2Notification",
        attributes = linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "border" to item.border.toString()
        ),
        labels = linkedMapOf(
            "label" to item.label,
        ),
        ariaLabels = persistentMapOf(
            "ariaLabel" to item.accessibility.ariaLabel),
        custom = item.custom
    )
    //Draw with provided modifiers
    drawUI(item.modifier, result.spec, result.logic, InteractionState.Normal)()
}
