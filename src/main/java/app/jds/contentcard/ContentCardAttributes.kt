package app.jds.contentcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import app.engine.layer.ComposableSlot
import contentblock.CtaWrap
import image.ImageFocus

/** The card's sizes, as the style table names them. */
enum class ContentCardSize(val value: String) {
    XtraXtraSmall("xtra-xtra-small"),
    XtraSmall("xtra-small"),
    Small("small"),
    Medium("medium"),
    Large("large"),
    XtraLarge("xtra-large"),
}

enum class ContentCardOrientation(val value: String) {
    Vertical("vertical"),
    Horizontal("horizontal"),
}

enum class ContentCardImageRatio(val value: String) {
    Wide("wide"),
    Square("square"),
    Landscape("landscape"),
    Portrait("portrait"),
}

/** The accessibility labels of the card's call-to-action buttons and image. */
data class ContentCardAriaLabels(val primary: String? = null, val secondary: String? = null, val image: String? = null)

/**
 * A content card: an image, a content block (title, description, caption and up to two calls to
 * action), a footer, and slots above and below; [fullCardCTA] is the address the whole card opens
 * when it has no onClick of its own.
 */
data class ContentCardAttributes(
    val modifier: Modifier = Modifier,
    val size: ContentCardSize = ContentCardSize.Medium,
    val orientation: ContentCardOrientation = ContentCardOrientation.Vertical,
    val imageRatio: ContentCardImageRatio = ContentCardImageRatio.Landscape,
    val shadow: Boolean = true,
    val condensed: Boolean = false,
    val title: String = "",
    val description: String = "",
    val primaryCTA: String = "",
    val secondaryCTA: String = "",
    val caption: BaseAttributes? = null,
    val ctaWrap: CtaWrap = CtaWrap.Horizontal,
    val isTertiary: Boolean = false,
    val image: String? = null,
    val borderRadius: Double = 24.0,
    val imageFocus: ImageFocus = ImageFocus.Center,
    val footer: String = "",
    val fullCardCTA: String = "",
    val children: (@Composable () -> Unit)? = null,
    val headerSlot: ComposableSlot? = null,
    val analyticsLabel: String = "",
    val ariaLabels: ContentCardAriaLabels = ContentCardAriaLabels(),
    val onClick: (() -> Unit)? = null,
    val onPrimaryClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null,
) : BaseAttributes()
