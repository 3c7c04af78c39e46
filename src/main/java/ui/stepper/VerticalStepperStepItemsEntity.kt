/*
 * Immutable description of one vertical stepper step: its state, label, index and direction, an
 * optional icon and nested content attributes, and its active state. toString reports it under the
 * JDSVerticalStepperStepItemsEntity name.
 */
package ui.stepper

import app.engine.layer.BaseAttributes
import components.verticalstep.StepDirection
import ds.stepperdot.StepActiveState
import ds.stepperdot.StepState

data class VerticalStepperStepItemsEntity(
	val state: StepState = StepState.Inactive,
	val label: String = "",
	val index: String = "",
	val icon: String? = null,
	val direction: StepDirection = StepDirection.Both,
	val content: BaseAttributes? = null,

	val activeState: StepActiveState = StepActiveState.Normal,
) {
	override fun toString(): String =
		"JDSVerticalStepperStepItemsEntity(state=$state, label=$label, index=$index, icon=$icon, direction=$direction, content=$content, activeState=$activeState)"
}
