/*
 * Classifies a step item as active when its state equals StepState.Active, and tells the renderer
 * whether to skip drawing it.
 */
package components.verticalstep

import ds.stepperdot.StepState

class StepItemFilter {
    fun isActive(item: VerticalStepItemAttributes): Boolean {
        return item.state == StepState.Active
    }

    fun isDisabled(item: VerticalStepItemAttributes): Boolean {
        return false
    }

    companion object {
        fun create(): StepItemFilter {
            return StepItemFilter()
        }
    }
}
