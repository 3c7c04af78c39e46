package ui.links

import androidx.compose.ui.Modifier
import appearance.LinkAppearanceKind
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.ImmutableList

/**
 * Mutable holder of every value this wrapper copies into LinkProps; callers are pointed to
 * TortaLorAttributes instead.
 */
@Deprecated(message = "Please use TortaLorAttributes",
    replaceWith = ReplaceWith(expression = "TortaLorAttributes"))
data class LinkAttributes(
    var modifier: Modifier,
    var title: String,
    var sub: ImmutableList<String>,
    var kind: LinkTextKind,
    var appearance: LinkAppearanceKind,
    var urls: ImmutableList<String>,
    var custom: String,
    var onClick: ((String) -> Unit)?,
) : BaseAttributes()
