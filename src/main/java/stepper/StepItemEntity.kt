/*
 * Holds one stepper step; every field has a default, so StepItemEntity() is an inactive, unlabeled
 * step.
 */
package stepper

import ds.stepperdot.StepActiveState
import ds.stepperdot.StepState
import components.verticalstep.StepDirection

data class StepItemEntity(
    val state: StepState = StepState.Inactive,
    val label: String = "",
    val index: String = "",
    val icon:String? = null,
    val activeState: StepActiveState = StepActiveState.Normal,
    val direction: StepDirection = StepDirection.Both
)
