package app.input

/** InputTextAlign: the values its components name, as the renderer reads them. */
enum class InputTextAlign(val value: String) {
    Start("start");
}
