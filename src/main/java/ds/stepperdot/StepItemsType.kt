package ds.stepperdot

/** What a step's dot shows: its number or its icon. */
enum class StepItemsType(val value: String) {
    Numbered("numbered"),
    Icon("icon"),
}

/** The step items type under the names the stepper and its dot use. */
typealias ItemsType = StepItemsType
typealias StepperDotItemsType = StepItemsType
