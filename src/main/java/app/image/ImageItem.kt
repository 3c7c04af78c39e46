package app.image

/** An image the shared state store holds as its primary item while it is visible. */
data class ImageItem(val visible: Boolean = false)
