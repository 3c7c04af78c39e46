/*
 * Gathers every setting for one carousel as read-only constructor values with defaults: display
 * flags, slide timing, density, the slides themselves, selection state, accessibility labels and
 * optional callbacks. Equality and hashing cover all 25 constructor properties, so two attribute
 * sets differ if any one of them differs, callbacks included, which compare with their own equals.
 * The callbacks and both counts are nullable, and CarouselBusinessLogic reads these attributes to
 * build labels and navigation handlers.
 */
package carousel

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import carousel2.CarouselDensity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

/**
 * A null totalSlides is read as 0 by CarouselBusinessLogic. With 0 slides, computeSlideIndex
 * moving back from index 0 gives -1, and moving forward gives 0.
 */
class CarouselAttributes(
	val modifier: Modifier = Modifier,
	val indicatorType: IndicatorType = IndicatorType.Dot,
	val showDurationProgress: Boolean = false,
	val showPlayPause: Boolean = true,
	val hideLeftArrow: Boolean = false,
	val hideNextSlide: Boolean = false,
	val playing: Boolean = false,
	val autoPlay: Boolean = false,
	val showArrows: Boolean = false,
	val slideDuration: Int = 3,
	val density: CarouselDensity = CarouselDensity.Relaxed,
	val children: ImmutableList<CarouselItem> = persistentListOf(),
	val label: String = "",
	val selectedIndex: Int? = null,
	val totalSlides: Int? = null,
	val custom: String = "",
	val onChange: (((Int) -> Unit))? = null,
	val accessibility: CarouselAccessibility = CarouselAccessibility(),
	val onBackBtn: (() -> Unit)? = null,
	val onClick: (() -> Unit)? = null,
	val onNext: (() -> Unit)? = null,
	val onBack: (() -> Unit)? = null,
	val onNextBtn: (() -> Unit)? = null,
	val onPlayPause: (() -> Unit)? = null,
	val onDotClick: (((Int) -> Unit))? = null,
): BaseAttributes() {
	/**
	 * Compares properties in declaration order and returns false at the first mismatch. children
	 * is compared as a list, so it is equal only when it holds equal CarouselItems in the same
	 * order.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CarouselAttributes) return false

		if (modifier != other.modifier) return false
		if (indicatorType != other.indicatorType) return false
		if (showDurationProgress != other.showDurationProgress) return false
		if (showPlayPause != other.showPlayPause) return false
		if (hideLeftArrow != other.hideLeftArrow) return false
		if (hideNextSlide != other.hideNextSlide) return false
		if (playing != other.playing) return false
		if (autoPlay != other.autoPlay) return false
		if (showArrows != other.showArrows) return false
		if (slideDuration != other.slideDuration) return false
		if (density != other.density) return false
		if (children != other.children) return false
		if (label != other.label) return false
		if (selectedIndex != other.selectedIndex) return false
		if (totalSlides != other.totalSlides) return false
		if (custom != other.custom) return false
		if (onChange != other.onChange) return false
		if (accessibility != other.accessibility) return false
		if (onBackBtn != other.onBackBtn) return false
		if (onClick != other.onClick) return false
		if (onNext != other.onNext) return false
		if (onBack != other.onBack) return false
		if (onNextBtn != other.onNextBtn) return false
		if (onPlayPause != other.onPlayPause) return false
		if (onDotClick != other.onDotClick) return false

		return true
	}

	/**
	 * Mirrors equals so that equal instances get equal hashes. Each nullable property adds 0 when
	 * null. slideDuration is added as it stands, since an Int's hash is its own value.
	 */
	override fun hashCode(): Int {
		var result = modifier.hashCode()
		result = 31 * result + indicatorType.hashCode()
		result = 31 * result + showDurationProgress.hashCode()
		result = 31 * result + showPlayPause.hashCode()
		result = 31 * result + hideLeftArrow.hashCode()
		result = 31 * result + hideNextSlide.hashCode()
		result = 31 * result + playing.hashCode()
		result = 31 * result + autoPlay.hashCode()
		result = 31 * result + showArrows.hashCode()
		result = 31 * result + slideDuration
		result = 31 * result + density.hashCode()
		result = 31 * result + children.hashCode()
		result = 31 * result + label.hashCode()
		result = 31 * result + (selectedIndex?.hashCode() ?: 0)
		result = 31 * result + (totalSlides?.hashCode() ?: 0)
		result = 31 * result + custom.hashCode()
		result = 31 * result + (onChange?.hashCode() ?: 0)
		result = 31 * result + accessibility.hashCode()
		result = 31 * result + (onBackBtn?.hashCode() ?: 0)
		result = 31 * result + (onClick?.hashCode() ?: 0)
		result = 31 * result + (onNext?.hashCode() ?: 0)
		result = 31 * result + (onBack?.hashCode() ?: 0)
		result = 31 * result + (onNextBtn?.hashCode() ?: 0)
		result = 31 * result + (onPlayPause?.hashCode() ?: 0)
		result = 31 * result + (onDotClick?.hashCode() ?: 0)
		return result
	}

	/**
	 * Callbacks and the modifier appear here as whatever their own toString returns.
	 */
	override fun toString(): String {
		return "JDSCarouselAttributes(modifier=$modifier, indicatorType=$indicatorType, showDurationProgress=$showDurationProgress, showPlayPause=$showPlayPause, hideLeftArrow=$hideLeftArrow, hideNextSlide=$hideNextSlide, playing=$playing, autoPlay=$autoPlay, showArrows=$showArrows, slideDuration=$slideDuration, density=$density, children=$children, label=$label, selectedIndex=$selectedIndex, totalSlides=$totalSlides, custom=$custom, onChange=$onChange, accessibility=$accessibility, onBackBtn=$onBackBtn, onClick=$onClick, onNext=$onNext, onBack=$onBack, onNextBtn=$onNextBtn, onPlayPause=$onPlayPause, onDotClick=$onDotClick)"
	}

}
