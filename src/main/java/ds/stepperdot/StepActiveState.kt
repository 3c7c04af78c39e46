package ds.stepperdot

/** How a step is flagged: plainly, with a warning, or with an error. */
enum class StepActiveState(val value: String) {
    Normal("normal"),
    Warning("warning"),
    Error("error"),
}
