/*
 * Renders a segmented avatar ring. Unless the layout reports the ring hidden, the item's fields
 * are flattened into attribute, property and accessibility maps, with the segment angles computed
 * by RingLayout. These maps are handed to ComponentModelBuilder, and the resulting node and tokens
 * are drawn through the item's modifier in the normal interaction state.
 */
package ds.avatarring

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import kotlinx.collections.immutable.persistentMapOf
import interaction.InteractionState

@Composable
fun AvatarV2SegmentedRing(
    item: JDSAvatarV2SegmentedRingAttributes,
    layout: RingLayout = RingLayout.create()
) {
    // With the default layout this never returns early, because isRingHidden always answers false.
    if(layout.isRingHidden(item)) return

    // linkedMapOf keeps insertion order, so keys reach ComponentModelBuilder in the order written.
    val attributes = linkedMapOf(
        "size" to item.size.key(),
        "disabled" to item.disabled.toString()
    )
    val properties = linkedMapOf(
        "startAngle" to item.startAngle,
        "endAngle" to item.endAngle,
        "_ring" to layout.buildRingEntities(item),
        "count" to item.count,
        "avatarImage" to item.avatarImage,
        "avatarInitials" to item.avatarInitials,
        "avatarKind" to item.avatarKind.key(),
    )
    val accessibility = persistentMapOf(
        "ariaLabel" to item.accessibility.ariaLabel
    )
    val component = ComponentModelBuilder.build(
        "AvatarV2SegmentedRing",
        attributes,
        properties,
        accessibility,
        item.custom,
    )
    // drawUI returns the composable content, which is rendered right away
    item.modifier.drawUI(component.node, component.tokens, InteractionState.Normal)()
}
