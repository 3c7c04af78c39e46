package app.button

/** The button's kind, under the name the style table gives it ([wireName]). */
enum class ButtonKind(val wireName: String) {
    Primary("primary"),
    Secondary("secondary"),
    Tertiary("tertiary");
}
