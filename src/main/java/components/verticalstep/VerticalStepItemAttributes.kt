/*
 * Holds the inputs for one vertical step item; since all fields have defaults, a bare instance is
 * an inactive, numbered, normal step with empty label and index and no content.
 */
package components.verticalstep

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import ds.stepperdot.StepActiveState
import ds.stepperdot.StepItemsType
import ds.stepperdot.StepState

data class VerticalStepItemAttributes(
    val modifier: Modifier = Modifier,
    val direction: StepDirection = StepDirection.Both,
    val state: StepState = StepState.Inactive,
    val content: BaseAttributes? = null,
    val label: String = "",
    val index: String = "",
    val icon: String? = null,
    val itemsType: StepItemsType = StepItemsType.Numbered,
    val activeState: StepActiveState = StepActiveState.Normal,
    val custom: String = ""
) : BaseAttributes()
