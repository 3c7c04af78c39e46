/*
 * Holds three accessibility label strings for the back, next and play/pause controls, with value
 * equality so instances carrying the same labels compare and hash alike.
 */
package carousel

class CarouselAccessibility(
	val backButtonAriaLabel: String = "",
	val nextButtonAriaLabel: String = "",
	val PlayPauseAriaLabel: String = ""
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CarouselAccessibility) return false

		if (backButtonAriaLabel != other.backButtonAriaLabel) return false
		if (nextButtonAriaLabel != other.nextButtonAriaLabel) return false
		if (PlayPauseAriaLabel != other.PlayPauseAriaLabel) return false

		return true
	}

	/**
	 * Folds the three label hashes in the same order equals compares them, multiplying by 31 at
	 * each step.
	 */
	override fun hashCode(): Int {
		var result = backButtonAriaLabel.hashCode()
		result = 31 * result + nextButtonAriaLabel.hashCode()
		result = 31 * result + PlayPauseAriaLabel.hashCode()
		return result
	}

	override fun toString(): String {
		return "JDSCarouselAccessibility(backButtonAriaLabel=$backButtonAriaLabel, nextButtonAriaLabel=$nextButtonAriaLabel, PlayPauseAriaLabel=$PlayPauseAriaLabel)"
	}
}
