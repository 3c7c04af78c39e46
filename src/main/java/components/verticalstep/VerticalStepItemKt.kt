/*
 * Renders one vertical step item by splitting its attributes into structural and style maps,
 * handing them with the content slot and custom string to ComponentModelBuilder, then drawing the
 * result with drawUI in the normal interaction state.
 */
package components.verticalstep

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState

@Composable
fun VerticalStepItem(
    item: VerticalStepItemAttributes,
    filter: StepItemFilter = StepItemFilter.create(),
) {
    if (filter.isDisabled(item)) return
    // The child is flagged hidden exactly when the filter finds the item active; state is written
    // into both maps.
    val structuralAttributes: MutableMap<String, Any?> = linkedMapOf(
        "direction" to item.direction.value,
        "state" to item.state.value,
        "_hideChild" to filter.isActive(item),
    )
    val styleAttributes: MutableMap<String, Any?> = linkedMapOf(
        "label" to item.label,
        "index" to item.index,
        "icon" to item.icon,
        "state" to item.state.value,
        "itemsType" to item.itemsType.value,
        "activeState" to item.activeState.value,
    )
    val builder = ComponentModelBuilder.build(
        "VerticalStepItem",
        structuralAttributes,
        styleAttributes,
        hashMapOf("content-slot" to item.content),
        item.custom,
    )
    val content = drawUI(
        item.modifier,
        builder.attributes,
        builder.slots,
        InteractionState.Normal,
    )

    content.invoke()
}
