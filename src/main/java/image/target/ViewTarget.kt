/*
 * Routes success, placeholder and error drawables into a view through one update path. That path
 * stops any animation on the old drawable, swaps in the new one and restarts animation only while
 * the lifecycle owner is started. Subclasses supply how the drawable is read and written.
 * Lifecycle start and stop events toggle the shared started flag and reapply it to the current
 * drawable.
 */
package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import drawable.DrawableHolder

/**
 * A target that draws the drawable to a [android.view.View].
 */
abstract class ViewTarget<T : View> : ViewHolder<T>, DrawableHolder, DefaultLifecycleObserver {
    override fun onSuccess(result: Drawable) {
        updateDrawable(result)
    }

    override fun onPlaceholder(placeholder: Drawable?) {
        updateDrawable(placeholder)
    }

    override fun onError(error: Drawable?) {
        updateDrawable(error)
    }

    /** Start/stop the animation of the [Drawable] associated with this view. */
    protected fun updateAnimation() {
        // Drawables that are not Animatable are left untouched.
        val drawable = this.getDrawable() as? Animatable ?: return
        if (started) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    /** Update the [drawable] of the view and start/stop the animation. */
    fun updateDrawable(drawable: Drawable?) {
        (this.getDrawable() as? Animatable)?.stop()
        // The old drawable is stopped first so it does not keep animating after being replaced.
        this.setDrawable(drawable)
        updateAnimation()
    }

    /**
     * Starts false, so a drawable set before onStart stays stopped until the owner reaches the
     * started state.
     */
    private var started = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Reapplying here makes an already shown animated drawable resume on start and halt on
        // stop.
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    abstract override fun getDrawable(): Drawable?

    protected abstract fun setDrawable(drawable: Drawable?)
}
