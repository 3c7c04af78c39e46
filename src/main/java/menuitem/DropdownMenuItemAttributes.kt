package menuitem

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.ImmutableList
import menu.SubMenuItem

/**
 * An entry of a dropdown menu: its label, suffix and description, whether it is selected or
 * disabled, and the entries of the sub-menu it opens, if any.
 */
data class DropdownMenuItemAttributes(
    val modifier: Modifier = Modifier,
    val label: String = "",
    val suffix: String? = null,
    val description: String? = null,
    val selected: Boolean = false,
    val disabled: Boolean = false,
    val prefix: BaseAttributes? = null,
    val children: ImmutableList<SubMenuItem>? = null,
    val offsetX: Int? = null,
    val offsetY: Int? = null,
    val menuWidth: String = "",
    val menuMaxHeight: String = "",
    val labelTextWrap: Boolean = false,
    val tag: String = "",
    val onClick: (() -> Unit)? = null,
    val onSubMenuClick: ((String) -> Unit)? = null,
) : BaseAttributes()
