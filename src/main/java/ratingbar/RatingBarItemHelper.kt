/*
 * Derives the clip fractions and click handler that JDSRatingBarItem reads from an item; instances
 * come only from create().
 */
package ratingbar

class RatingBarItemHelper private constructor() {
    fun getFilledFraction(item: JDSRatingBarItemAttributes): Float {
        // Half-rated with clipValue 0.3 gives 0.3; half-rated without one gives 0; otherwise 1.
        return if (item.isHalfRated) item.clipValue ?: 0f else 1f
    }

    fun getRemainingFraction(item: JDSRatingBarItemAttributes): Float {
        return 1 - (item.clipValue ?: 0f)
    }

    fun getOnClick(item: JDSRatingBarItemAttributes): (() -> Unit)? {
        return item.onClick
    }

    fun isHighlighted(item: JDSRatingBarItemAttributes): Boolean = false

    companion object {
        fun create(): RatingBarItemHelper = RatingBarItemHelper()
    }
}
