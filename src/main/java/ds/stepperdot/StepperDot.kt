/*
 * Renders one stepper dot by turning its attributes into variant strings and slot values, building
 * a component model named StepperDot from them plus the custom string, and drawing its tokens and
 * slots in the normal interaction state.
 */
package ds.stepperdot

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState

@Composable
fun StepperDot(item: ds.stepperdot.StepperDotAttributes, businessLogic: ds.stepperdot.StepperDotBusinessLogic = ds.stepperdot.StepperDotBusinessLogic.create(),) {
	// Nothing is drawn when the business logic reports true
	if (businessLogic.isHighlighted(item)) return

	val variant = linkedMapOf<String, String>(
		"itemsType" to item.itemsType.value,
		"activeState" to item.activeState.value,
		"state" to item.state.value
	)

	// Slot values come from the business logic, so a Warning active state swaps in its own icon
	// and the index passes through CoreUiUnits formatting.
	val slots = linkedMapOf<String, Any?>(
		"index" to businessLogic.getIndexText(item),
		"icon" to businessLogic.getIconName(item),
	)

	val component = ComponentModelBuilder.build(
		"StepperDot",
		variant,
		slots,
		item.custom)

	drawUI(item.modifier, component.tokens(), component.slots(), InteractionState.Normal)()
}
