/*
 * Renders one step of a horizontal stepper by putting the item's enum values and content into
 * ordered maps, building a model named "HorizontalStepItem" and drawing it in a fixed Normal
 * style.
 */
package app.jds.horizontalstep

import androidx.compose.runtime.Composable
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun HorizontalStepItem(
    item: HorizontalStepItemAttributes,
    defaults: HorizontalStepItemDefaults = HorizontalStepItemDefaults.create(),
) {
    if (defaults.matches(item)) {
        return
    }

    // The style is fixed rather than tracked, so the step never changes style when pressed.
    val interactionState = InteractionState.Normal

    val attributes = linkedMapOf<String, Any?>(
        "direction" to item.direction.value,
        "itemsType" to item.itemsType.value,
        "state" to item.state.value,
    )
    // state and itemsType are also in the map above, so the builder receives them in both maps.
    val handledAttrKeys = linkedMapOf<String, Any?>(
        "label" to item.label,
        "index" to item.index,
        "icon" to item.icon,
        "state" to item.state.value,
        "itemsType" to item.itemsType.value,
        "activeState" to item.activeState.value,
    )
    val result = ComponentModelBuilder.build(
        "HorizontalStepItem",
        attributes,
        handledAttrKeys,
        item.custom,
    )

    drawUI(
        item.modifier,
        result.attributes,
        result.businessLogic,
        interactionState,
    )()
}
