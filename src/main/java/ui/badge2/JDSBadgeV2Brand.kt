package ui.badge2

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import entity.LayerEntity
import interaction.InteractionState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun JDSBadgeV2Brand(item: JDSBadgeV2BrandAttributes) {
    // linkedMapOf keeps each map's keys in the order written here.
    val layer = LayerEntity.build(
        type = "BadgeV2Brand",
        tokens = linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "emphasis" to item.emphasis.value,
        ),
        businessLogic = linkedMapOf(
            "label" to item.label,
            "image" to item.image,
        ),
        accessibility = persistentMapOf("ariaLabel" to item.accessibility.ariaLabel),
        custom = item.custom,
    )

    // drawUI's result is invoked at once, always in the Normal interaction state.
    drawUI(item.modifier, layer.node, layer.data, InteractionState.Normal)()
}
