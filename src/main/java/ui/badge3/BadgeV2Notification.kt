/*
 * Renders a notification badge by handing ComponentModelBuilder the component name and four
 * inputs. Size, kind and border go as strings in one map, the label goes in a second map, the
 * ariaLabel goes in a third, and the custom string is passed last. The resulting spec and logic
 * are then drawn with the item's modifier in the Normal interaction state.
 */
package ui.badge3

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import kotlinx.collections.immutable.persistentMapOf
import interaction.InteractionState

@Composable
fun BadgeV2Notification(
    // Attributes and Modifier
    item: NotificationAttributes
) {
    /**Build properties and modifiers */
    val result = ComponentModelBuilder.build(
        "BadgeV2Notification",
        linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "border" to item.border.toString()
        ),
        linkedMapOf(
            "label" to item.label,
        ),
        persistentMapOf(
            "ariaLabel" to item.accessibility.ariaLabel),
        item.custom
    )
    //Draw with provided modifiers
    drawUI(item.modifier, result.spec, result.logic, InteractionState.Normal)()
}
