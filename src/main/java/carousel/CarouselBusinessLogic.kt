/*
 * Turns a CarouselAttributes into what a carousel view shows and triggers: the current slide's
 * label, an "n of total" subtitle, and previous or next handlers. Those handlers get the
 * neighbouring index from computeSlideIndex and pass it to onChange. The current index is passed
 * in separately, and null is read as 0.
 */
package carousel

import androidx.compose.runtime.Composable
import app.ui.draw.CoreUiUnits
import carousel2.CarouselDensity
import compose.platform.PlatformResources

class CarouselBusinessLogic {
	fun getSlideLabel(
		item: CarouselAttributes,
		updatedSelectedIndex: Int?
	): String {
		// Only Relaxed density shows a label. An index outside children, or any index when
		// children is empty, makes the list lookup throw.
		return if (item.density == CarouselDensity.Relaxed) {
			item.children[updatedSelectedIndex ?: 0].label
		} else ""
	}


	/**
	 * The returned lambda is never null, even when onChange is. Calling it then does nothing.
	 * Example: index 0 with totalSlides 4 moves back to 3.
	 */
	fun createPreviousAction(
		item: CarouselAttributes,
		updatedSelectedIndex: Int?
	): (() -> Unit)? = {
		item.onChange?.let {
			val nextIndex =
				computeSlideIndex(updatedSelectedIndex, false, item.totalSlides ?: 0)
			it(nextIndex)
		}
	}

	fun createPreviousButtonAction(
		item: CarouselAttributes,
		updatedSelectedIndex: Int?
	): (() -> Unit)? {
		return {
			item.onChange?.let {
				val nextIndex =
					computeSlideIndex(updatedSelectedIndex, false, item.totalSlides ?: 0)

				it(
					nextIndex
				)
			}
		}
	}

	fun getOnClickAction(item: CarouselAttributes): (() -> Unit)? {
		return item.onClick
	}

	fun getOnDotClickAction(item: CarouselAttributes): ((Int) -> Unit)? {
		return item.onDotClick
	}

	/**
	 * Example: index 3 with totalSlides 4 wraps to 0, and a null index moves to 1.
	 */
	fun createNextAction(
		item: CarouselAttributes,
		updatedSelectedIndex: Int?
	): (() -> Unit)? = {

		item.onChange?.let {
			val nextIndex =
				computeSlideIndex(updatedSelectedIndex, true, item.totalSlides ?: 0)
			it(nextIndex)
		}
	}

	fun createNextButtonAction(
		item: CarouselAttributes,
		updatedSelectedIndex: Int?
	): (() -> Unit)? {
		return {
			item.onChange?.let {
				val nextIndex =
					computeSlideIndex(updatedSelectedIndex, true, item.totalSlides ?: 0)
				it(
					nextIndex
				)
			}
		}
	}

	fun getOnPlayPauseAction(item: CarouselAttributes): (() -> Unit)? {
		return item.onPlayPause
	}

	// False only when there are children and totalSlides is at least 1 and not less than the child count.
	fun isNavigationEnabled(item: CarouselAttributes): Boolean {
		return !(item.children.isNotEmpty() && (item.totalSlides ?: 0) >= 1 && (item.totalSlides
			?: 0) >= item.children.size)
	}

	@Composable
	fun getSubtitle(
		item: CarouselAttributes,
		updatedSelectedIndex: Int?
	): String {
		// Example: index 2 with totalSlides 5 gives the CoreUiUnits number strings for 3 and 5
		// around the "of" resource.
		return "${CoreUiUnits.getNumberString((updatedSelectedIndex ?: 0) + 1)} ${
			PlatformResources.getStringResource("of")
		} ${CoreUiUnits.getNumberString(item.totalSlides ?: 0)}"
	}

	companion object {
		fun create(): CarouselBusinessLogic {
			return CarouselBusinessLogic()
		}
	}
}
