package inputfield

/** What an input field takes, by its design-system name. */
enum class InputFieldV2Type(val value: String) {
    Text("text"),
    Password("password"),
    Number("number"),
    Email("email"),
    Tel("tel"),
}
