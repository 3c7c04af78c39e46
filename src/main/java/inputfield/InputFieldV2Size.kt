package inputfield

/** Input field sizes, by their design-system names. */
enum class InputFieldV2Size(val value: String) {
    S("s"),
    M("m"),
    L("l"),
}
