/*
 * Draws one segmented ring item: the component model builder turns its attributes into props and
 * events, which are drawn in the normal interaction state.
 */
package ring

import androidx.compose.runtime.Composable
import app.engine.builder.ComponentModelBuilder
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
public fun SegmentedRingItem(
    item: JDSSegmentedRingItemAttributes
){
    // The size is passed by its value() in the first map, while the angles go into the second map
    // unchanged, even when null.
    val (props,events) = ComponentModelBuilder.build(
        "SegmentedRingItem",
        linkedMapOf("size" to item.size.value()),
        linkedMapOf("startAngle" to item.startAngle, "endAngle" to item.endAngle),
        item.custom,
    )
    // drawUI returns the composable content, which is invoked right away
    drawUI(item.modifier,props,events,InteractionState.Normal)()
}
