/*
 * Mutable image settings that the deprecated image call converts into the core JDSImageAttributes
 * before rendering.
 */
package app.image

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import image.AspectRatio
import image.ImageContentScale
import image.ImageFocus

/**
 * No field has a default, so callers must pass every value; src accepts any type and is turned
 * into text later.
 */
@Deprecated(message = "Please use JDSImageAttributes", replaceWith = ReplaceWith("JDSImageAttributes"))
data class ImageAttributes(

    var modifier: Modifier,

    var src: Any?,

    var aspectRatio: AspectRatio?,

    var roundedCorner: Boolean,

    var imageFocus: ImageFocus,

    var contentScale: ImageContentScale,

    var skeleton: BaseAttributes?,

    var semantics: String,

    var custom: String,

    var onError: (() -> Unit)?,

    var onClick: (() -> Unit)?,

    var onLoad: (() -> Unit)?,

    var onLoading: (() -> Unit)?

) : BaseAttributes()
