package app.button

/** The button's state, under the name the style table gives it ([wireName]). */
enum class ButtonState(val wireName: String) {
    Normal("normal"),
    Destructive("destructive"),
    Positive("positive");
}
