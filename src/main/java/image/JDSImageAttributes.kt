package image

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/** The image's accessibility label. */
data class ImageAccessibility(val ariaLabel: String = "")

/**
 * An image: its source (a URL or the name of a drawable), its shape and fit, and its callbacks.
 */
data class JDSImageAttributes(
    val modifier: Modifier = Modifier,
    val src: String? = null,
    val aspectRatio: ImageAspectRatio = ImageAspectRatio.None,
    val roundedCorner: Boolean = false,
    val imageFocus: ImageFocus = ImageFocus.Center,
    val contentScale: ImageContentScale = ImageContentScale.Fit,
    val skeleton: BaseAttributes? = null,
    val semantics: String = "",
    val custom: String = "",
    val accessibility: ImageAccessibility = ImageAccessibility(),
    val lottieAttributes: Any? = null,
    val imageLoader: Any? = null,
    val onClick: (() -> Unit)? = null,
    val onError: (() -> Unit)? = null,
    val onLoad: (() -> Unit)? = null,
    val onLoading: (() -> Unit)? = null,
) : BaseAttributes()

/** The image's attributes under the name the image's own functions use. */
typealias ImageItem = JDSImageAttributes
