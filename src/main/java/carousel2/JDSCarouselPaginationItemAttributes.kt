/*
 * Holds the inputs for a pagination dot: relaxed, normal and inactive by default, with no click
 * handler unless one is supplied.
 */
package carousel2

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSCarouselPaginationItemAttributes(
    val modifier: Modifier = Modifier,
    val density: JDSCarouselDensity = JDSCarouselDensity.Relaxed,
    val kind: JDSCarouselKind = JDSCarouselKind.Normal,
    val active: Boolean = false,
    val custom: String = "",
    val onDotClick: (() -> Unit)? = null,
) : BaseAttributes()
