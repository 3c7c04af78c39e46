package components.verticalstep

/** Which sides of a step its connector line runs to. */
enum class StepDirection(val value: String) {
    Both("both"),
    Top("top"),
    Bottom("bottom"),
    None("none"),
}
