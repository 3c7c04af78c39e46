/*
 * isValid returns false for every item, so HorizontalStepper goes on to render.
 */
package stepper

class StepperAttributesDefaults private constructor() {
    fun isValid(item: HorizontalStepperAttributes): Boolean {
        return false
    }

    companion object {
        fun create(): StepperAttributesDefaults = StepperAttributesDefaults()
    }
}
