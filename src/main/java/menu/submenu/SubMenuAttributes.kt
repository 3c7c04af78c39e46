/*
 * Holds a submenu's optional children, offsets and callbacks, with onClick taking a String, plus
 * its size limits and anchor data.
 */
package menu.submenu

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import kotlinx.collections.immutable.ImmutableList
import app.engine.layer.BaseAttributes
import menu.SubMenuItem
import androidx.compose.ui.geometry.Offset

/**
 * menuWidth, menuMaxHeight, anchorElSize, anchorEl and labelTextWrap have no defaults, so every
 * construction must supply them.
 */
data class SubMenuAttributes(
    val modifier: Modifier = Modifier,
    val children: ImmutableList<SubMenuItem>? = null,
    val offsetX: Int? = null,
    val offsetY: Int? = null,
    val menuWidth: String,
    val menuMaxHeight: String,
    val custom: String = "",
    val anchorElSize: IntSize,
    val anchorEl: Offset,
    val labelTextWrap: Boolean,
    val onSelect: (() -> Unit)? = null,
    val onClick: ((String) -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
) : BaseAttributes()
