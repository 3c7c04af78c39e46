package ds.stepperdot

/** Where a step stands: not reached, the current one, or done. */
enum class StepState(val value: String) {
    Inactive("inactive"),
    Active("active"),
    Completed("completed"),
}
