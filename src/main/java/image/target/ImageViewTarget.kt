/*
 * Adapts an ImageView to ViewTarget by reading and writing the view's own drawable, so the base
 * class's animation handling acts on what the ImageView shows.
 */
package image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** A target that draws the drawable to an [ImageView]. */
open class ImageViewTarget(override val view: ImageView) : ViewTarget<ImageView>() {
    override fun getDrawable(): Drawable? = view.drawable
    override fun setDrawable(drawable: Drawable?) = view.setImageDrawable(drawable)
    /**
     * Two targets are equal when they wrap the same view, and the hash follows the view to match.
     */
    override fun equals(other: Any?) = other is ImageViewTarget && view == other.view
    override fun hashCode() = view.hashCode()
}
