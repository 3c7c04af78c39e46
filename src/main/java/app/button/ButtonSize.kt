package app.button

/** The button's size, under the name the style table gives it ([wireName]). */
enum class ButtonSize(val wireName: String) {
    Small("small"),
    Medium("medium"),
    Large("large");
}
