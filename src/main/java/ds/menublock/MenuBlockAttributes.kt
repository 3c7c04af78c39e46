/*
 * Holds the immutable inputs for a menu block: whether it is open, the anchor offset and size it
 * is placed against, optional height and width limits, the item list with an optional selected
 * index, a custom string, and optional callbacks for closing, clicking and selecting.
 */
package ds.menublock

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import androidx.compose.ui.geometry.Offset
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.unit.IntSize
import menublock.MenuBlockItemsEntity

data class MenuBlockAttributes(
	val modifier: Modifier = Modifier,
	val open: Boolean = false,
	val anchorEl: Offset,
	val anchorElSize: IntSize,
	val maxHeight: Int? = null,
	val maxWidth: Int? = null,
	val minWidth: Int? = null,
	val items: ImmutableList<MenuBlockItemsEntity> = persistentListOf(),
	val selectedIndex: Int? = null,
	val custom: String = "",
	val onClose: (() -> Unit)? = null,
	val onClick: (() -> Unit)? = null,
	val onSelect: ((Int) -> Unit)? = null,
): BaseAttributes()
