package drawable

import android.graphics.drawable.Drawable

/** A target whose current drawable can be read. */
interface DrawableHolder {
    fun getDrawable(): Drawable?
}
