package app.input

/** InputColor: the values its components name, as the renderer reads them. */
enum class InputColor(val value: String) {
    PrimaryGrey100("primary-grey-100");
}
