package app.jds.horizontalstep

/** HorizontalStepDirection: the step's direction values that its components name, as the renderer reads them. */
enum class HorizontalStepDirection(val value: String) {
    Both("both");
}
