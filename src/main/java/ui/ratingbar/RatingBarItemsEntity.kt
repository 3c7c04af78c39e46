/*
 * Immutable state of one rating bar item; rating is optional and null by default, and toString
 * labels it JDSRatingBar_itemsEntity.
 */
package ui.ratingbar

data class RatingBarItemsEntity(
	val isInteractive: Boolean = false,
	val isActive: Boolean = false,
	val isHalfRated: Boolean = false,

	val isHovered: Boolean = false,
	val rating: Float? = null,
) {
	override fun toString(): String =
		"JDSRatingBar_itemsEntity(isInteractive=$isInteractive, isActive=$isActive, isHalfRated=$isHalfRated, isHovered=$isHovered, rating=$rating)"
}
