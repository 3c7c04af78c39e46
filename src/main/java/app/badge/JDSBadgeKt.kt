/*
 * Renders a badge: it skips items with no label, builds a "Badge" component model from flag,
 * content and accessibility maps plus the custom string, and draws it in the normal interaction
 * state.
 */
package app.badge

import androidx.compose.runtime.Composable
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun JDSBadge(item: JDSBadgeAttributes, helper: JDSBadgeHelper = JDSBadgeHelper.create()) {
    when {
        // An empty label draws nothing, even when an icon is set.
        helper.isLabelEmpty(item) -> return
    }
    val image = ComponentModelBuilder.build(
        "Badge",
        linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "_hasIcon" to helper.hasIcon(item)
        ),
        linkedMapOf(
            "icon" to item.icon,
            "label" to item.label
        ),
        persistentMapOf("ariaLabel" to item.accessibility.ariaLabel),
        item.custom
    )
    // drawUI returns a function, and the trailing call runs it here.
    drawUI(item.modifier, image.style, image.content, InteractionState.Normal)()
}
