package image.target

import android.graphics.drawable.Drawable

/**
 * Placeholder and error drawables may be null; a success result never is.
 */
interface TargetCallback {
    /** Handles the loaded [result]. */
    fun onSuccess(result: Drawable)

    /** Handles the [placeholder] drawable. */
    fun onPlaceholder(placeholder: Drawable?)

    /** Handles the [error] drawable. */
    fun onError(error: Drawable?)
}
