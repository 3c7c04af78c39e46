package app.input

/** InputTextSize: the values its components name, as the renderer reads them. */
enum class InputTextSize(val value: String) {
    Small("small");
}
