/*
 * Holds every input of a list row: layout choices, BaseAttributes content for the title, caption
 * and helper blocks and for the prefix and suffix, composable top and children content, the title
 * and custom strings, accessibility data and optional click callbacks.
 */
package quadavan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Every field has a default, so a bare ListBlockAttributes() is valid; each slot and callback
 * defaults to null.
 */
data class ListBlockAttributes(
    val modifier: Modifier = Modifier,
    val spacing: Spacing = Spacing.Medium,
    val verticalAlignment: VerticalAlignment = VerticalAlignment.Middle,
    val titleBlockHelper: BaseAttributes? = null,
    val prefix: BaseAttributes? = null,
    val captionBlockHelper: BaseAttributes? = null,
    val helperBlockHelper: BaseAttributes? = null,
    val captionBlockText: BaseAttributes? = null,
    val helperBlockText: BaseAttributes? = null,
    val suffix: BaseAttributes? = null,
    val children: (@Composable () -> Unit)? = null,
    val titleBlockText: BaseAttributes? = null,
    val top: (@Composable () -> Unit)? = null,
    val captionBlockValue: BaseAttributes? = null,
    val helperBlockValue: BaseAttributes? = null,
    val titleBlockValue: BaseAttributes? = null,
    val title: String = "",
    val custom: String = "",
    val accessibility: ListBlockAccessibility = ListBlockAccessibility(),
    val onClick: (() -> Unit)? = null,
    val onSuffixClick: (() -> Unit)? = null,
    val onPrefixClick: (() -> Unit)? = null
) : BaseAttributes()
