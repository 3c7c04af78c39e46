package datepicker

/** The look of a date picker button, as the renderer reads it under "state". */
enum class DatepickerButtonState(val value: String) {
    Default("default"),
    Selected("selected"),
    Disabled("disabled"),
}
