package overlay

import search.SearchOverlayParams

/**
 * The one search overlay of the screen: a search field shows it with its suggestions and hides it
 * when the search ends; the field's component draws what it holds.
 */
object SearchOverlay {
    /** What the overlay shows; null while it is hidden. */
    @Volatile
    var current: SearchOverlayParams? = null
        private set

    fun show(params: SearchOverlayParams) {
        current = params
    }

    fun hide() {
        current = null
    }
}
