package image.target

import android.view.View

/** A target that is tied to a [View]. */
interface ViewHolder<T : View> : TargetCallback {
    val view: T
}
