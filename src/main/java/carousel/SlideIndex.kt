package carousel

// Returns the neighbouring slide index, wrapping around at either end.
fun computeSlideIndex(
	currentIndex: Int?,
	shouldMoveForward: Boolean,
	totalSlides: Int,
): Int =
	when {
		// With totalSlides 4, moving forward from 3 gives 0 and moving back from 0 gives 3.
		shouldMoveForward ->
			if ((currentIndex ?: 0) < totalSlides - 1) (currentIndex ?: 0) + 1 else 0

		(currentIndex ?: 0) > 0 -> (currentIndex ?: 0) - 1
		else -> totalSlides - 1
	}
