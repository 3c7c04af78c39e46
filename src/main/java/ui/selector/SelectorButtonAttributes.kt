/*
 * Holds each selector button setting with a default, so a bare instance has no icon and empty text
 * and SelectorButton skips it. Appearance, size, kind and iconPosition are passed on through their
 * value property.
 */
package ui.selector

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class SelectorButtonAttributes(
    val modifier: Modifier = Modifier,
    val appearance: Appearance = Appearance.Normal,
    val size: Size = Size.Medium,
    val kind: Kind = Kind.Primary,
    val iconPosition: IconPosition = IconPosition.Left,
    val stretch: Boolean = false,
    val disabled: Boolean = false,
    val selected: Boolean = false,
    val icon: String? = null,
    val text: String = "",
    val custom: String = "",
    val accessibility: SelectorButtonAccessibility = SelectorButtonAccessibility(),
    val onClick: (() -> Unit)? = null
) : BaseAttributes()
