package image.target

import android.graphics.drawable.Drawable

/** Default handlers for [TargetCallback]; each of them does nothing. */
object TargetDefaults {
    /**
     * Every handler here is a no-op; the target argument is ignored.
     */
    @JvmStatic
    fun onSuccess(target: TargetCallback, drawable: Drawable?) {
    }

    @JvmStatic
    fun onPlaceholder(target: TargetCallback, drawable: Drawable?) {

    }

    @JvmStatic
    fun onError(target: TargetCallback, drawable: Drawable) {}
}
