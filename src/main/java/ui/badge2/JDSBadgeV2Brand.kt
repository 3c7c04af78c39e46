/*
 * Renders a brand badge by turning its attributes into a layer model and drawing it. Size, kind
 * and emphasis go in as the first map, label and image as the second, and the accessibility label
 * as a third map.
 */
package ui.badge2

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun JDSBadgeV2Brand(item: JDSBadgeV2BrandAttributes) {
    // linkedMapOf keeps insertion order, so keys reach the builder in the order listed; image may
    // be null.
    val layer = ComponentModelBuilder.build(
        "BadgeV2Brand",
        linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "emphasis" to item.emphasis.value,
        ),
        linkedMapOf(
            "label" to item.label,
            "image" to item.image,
        ),
        persistentMapOf("ariaLabel" to item.accessibility.ariaLabel),
        item.custom,
    )

    // The result of drawUI is invoked at once, always in the Normal interaction state.
    drawUI(item.modifier, layer.node, layer.data, InteractionState.Normal)()
}
