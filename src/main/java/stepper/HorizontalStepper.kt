/*
 * Turns a HorizontalStepperAttributes into component input. Ordered derivation values and a
 * content slot go, with the custom value, to buildComponent, and the attributes and slots it
 * returns are then drawn in the normal interaction state.
 */
package stepper

import androidx.compose.runtime.Composable
import app.engine.builder.buildComponent
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun HorizontalStepper(
    item: HorizontalStepperAttributes,
    defaults: StepperAttributesDefaults = StepperAttributesDefaults.create(),
    ) {
    // Rendering is skipped when the defaults report true for this item
    if (defaults.isValid(item)) return

    val baseElements = LinkedHashMap<String, Any>()

    val derivationElements = linkedMapOf(
        "maxWidth" to item.maxWidth,
        "itemsType" to item.itemsType.value,
        "stepItems" to item.stepItems
    )

    val slotOverloads = hashMapOf(
        "stepper-content-slot" to item.content,
    )

    val result = buildComponent(
        "HorizontalStepper",
        baseElements,
        derivationElements,
        slotOverloads,
        item.custom
    )
    // drawUI returns a function, and the trailing () calls it at once inside this composition.
    drawUI(item.modifier, result.attributes, result.slots, InteractionState.Normal)()
}
