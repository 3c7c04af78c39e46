package jds.checkbox

/** Checkbox sizes, by their design-system names. */
enum class CheckboxSize(val value: String) {
    S("s"),
    M("m"),
}
