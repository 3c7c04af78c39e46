/*
 * Carries a stepper dot's modifier, variant enums, index text, optional icon name and custom
 * string, defaulting to a numbered, normal, inactive dot with an empty index.
 */
package ds.stepperdot

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class StepperDotAttributes(
	val modifier: Modifier = Modifier,
	val itemsType: StepperDotItemsType = StepperDotItemsType.Numbered,
	val activeState: StepActiveState = StepActiveState.Normal,
	val state: StepState = StepState.Inactive,
	val index: String = "",
	val icon: String? = null,
	val custom: String = "",
) : BaseAttributes()
