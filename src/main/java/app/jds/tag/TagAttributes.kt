/*
 * Holds a tag's settings as a BaseAttributes: by default a medium, inactive, enabled toggle with
 * no icon, empty texts and no click handler.
 */
package app.jds.tag

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class TagAttributes(
    val modifier: Modifier = Modifier,
    val size: TagSize = TagSize.Medium,
    val kind: TagKind = TagKind.Toggle,
    val active: Boolean = false,
    val disabled: Boolean = false,
    val icon: String? = null,
    val label: String = "",
    val custom: String = "",
    val accessibility: TagAccessibility = TagAccessibility(),
    val onClick: (() -> Unit)? = null,
) : BaseAttributes()
