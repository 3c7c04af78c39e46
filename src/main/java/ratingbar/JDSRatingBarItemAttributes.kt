/*
 * Holds the inputs for one rating-bar item: display flags, size, an optional clip fraction, a
 * custom string and an optional click handler, each with a default.
 */
package ratingbar

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSRatingBarItemAttributes(
    val modifier: Modifier = Modifier,
    val size: RatingBarItemSize = RatingBarItemSize.Medium,
    val isHovered: Boolean = false,
    val isInteractive: Boolean = false,
    val isHalfRated: Boolean = false,
    val disabled: Boolean = false,
    val isActive: Boolean = false,
    val clipValue: Float? = null,
    val custom: String = "",
    val onClick: (() -> Unit)? = null
) : BaseAttributes()
