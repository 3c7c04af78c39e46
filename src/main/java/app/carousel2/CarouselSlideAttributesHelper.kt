package app.carousel2

/**
 * Helper class for JDS carousel slide attributes
 */
class CarouselSlideAttributesHelper {

    companion object {
        /**
         * Returns a new helper on every call, with no shared instance.
         */
        fun create() = CarouselSlideAttributesHelper()
    }

    /**
     * Extract onClick optional parameter
     */
    fun extractOnClick(item: JDSCarouselSlideAttributes): (() -> Unit)? {
        // Returns the slide's handler as is, or null when none was set.
        return item.onClick ?: run { null }
    }

    /**
     * Extract onSwipeRight optional parameter
     */
    fun extractOnSwipeRight(item: JDSCarouselSlideAttributes): (() -> Unit)? {
        return item.onSwipeRight ?: run { null }
    }

    /**
     * Extract onSwipeLeft optional parameter
     */
    fun extractOnSwipeLeft(item: JDSCarouselSlideAttributes): (() -> Unit)? {
        return item.onSwipeLeft ?: run { null }
    }

    /**
     * Extract device type
     */
    fun deviceType(item: JDSCarouselSlideAttributes): String {
        // Gives the same value for every slide passed in.
        return "tablet"
    }

    /**
     * Check device type
     */
    fun isTabletLayout(item: JDSCarouselSlideAttributes): Boolean {
        // Gives false for every slide, whatever deviceType returns.
        return false
    }
}
