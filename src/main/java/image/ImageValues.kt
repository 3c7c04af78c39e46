package image

/** The image's aspect ratio; None keeps the source's own. */
enum class ImageAspectRatio(val value: String) {
    None("none");

    companion object {
        fun fromString(value: String?): ImageAspectRatio = entries.firstOrNull { it.value == value } ?: None
    }
}

typealias AspectRatio = ImageAspectRatio

/** The part of the image that stays in view when it is cropped. */
enum class ImageFocus(val value: String) {
    Center("center");

    companion object {
        fun fromString(value: String?): ImageFocus = entries.firstOrNull { it.value == value } ?: Center
    }
}

/** How the image is scaled into its bounds. */
enum class ImageContentScale(val value: String) {
    Fit("fit");

    companion object {
        fun fromString(value: String?): ImageContentScale = entries.firstOrNull { it.value == value } ?: Fit
    }
}
