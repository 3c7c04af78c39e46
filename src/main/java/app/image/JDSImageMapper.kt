/*
 * Maps the deprecated image attributes onto the core attribute type, field by field.
 */
package app.image

import image.ImageAspectRatio
import image.JDSImageAttributes

internal fun ImageAttributes.toCoreImageAttributes(): JDSImageAttributes {
    // A null aspect ratio becomes ImageAspectRatio.None, and src becomes its toString() text while
    // a null src stays null; other fields pass through unchanged.
    return JDSImageAttributes(
        modifier = this.modifier,
        contentScale = this.contentScale,
        imageFocus = this.imageFocus,
        aspectRatio = this.aspectRatio ?: ImageAspectRatio.None,
        roundedCorner = this.roundedCorner,
        skeleton = this.skeleton,
        src = this.src?.toString(),
        semantics = this.semantics,
        custom = this.custom,
        onClick = this.onClick,
        onError = this.onError,
        onLoad = this.onLoad,
        onLoading = this.onLoading
    )
}
