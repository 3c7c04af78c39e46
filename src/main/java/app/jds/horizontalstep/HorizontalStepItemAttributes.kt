/*
 * Holds the inputs of HorizontalStepItem, each with a default so callers set only what differs.
 * Enum fields are passed on through their value property.
 */
package app.jds.horizontalstep

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import ds.stepperdot.StepActiveState
import ds.stepperdot.StepItemsType
import ds.stepperdot.StepState

data class HorizontalStepItemAttributes(
    val modifier: Modifier = Modifier,
    val direction: HorizontalStepDirection = HorizontalStepDirection.Both,
    val itemsType: StepItemsType = StepItemsType.Numbered,
    val state: StepState = StepState.Inactive,
    val label: String = "",
    val index: String = "",
    val icon: String? = null,
    val activeState: StepActiveState = StepActiveState.Normal,
    val custom: String = ""
): BaseAttributes()
