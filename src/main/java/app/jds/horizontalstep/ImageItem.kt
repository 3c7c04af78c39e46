package app.jds.horizontalstep

/** ImageItem: the step's direction values that its components name, as the renderer reads them. */
enum class ImageItem(val value: String) {
    Both("both");
}
