/*
 * Describes one carousel slide as mutable composable content, a label and an order, with equality
 * and hashing over all three.
 */
package carousel

import androidx.compose.runtime.Composable

/**
 * A carousel slide with its content, label and order.
 */
class CarouselItem() {
	var slide: (@Composable () -> Unit)? = null
	/**
	 * Has no default, so reading it, or calling equals, hashCode or toString, before it is
	 * assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var label: String
	var order: Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CarouselItem) return false

		if (slide != other.slide) return false
		if (label != other.label) return false
		if (order != other.order) return false

		return true
	}

	override fun hashCode(): Int {
		var result = slide?.hashCode() ?: 0
		result = 31 * result + label.hashCode()
		result = 31 * result + order
		return result
	}

	override fun toString(): String {
		return "JDSCarouselItem(slide=$slide, label=$label, order=$order)"
	}
}
