package app.carousel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Attributes of a carousel slide
 */
data class JDSCarouselSlideAttributes(
    val modifier: Modifier = Modifier,
    val forward: Boolean = true,
    val active: Boolean = false,
    val children: (@Composable () -> Unit)? = null,
    val custom: String = "",
    val onClick: (() -> Unit)? = null,
    val onSwipeLeft: (() -> Unit)? = null,
    val onSwipeRight: (() -> Unit)? = null
) : BaseAttributes()
