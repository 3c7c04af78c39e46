package menuitem

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.actions.ItemActions
import menu.submenu.SubMenuAttributes

/** The menu entry's rules: when it is hidden, its sub-menu, and what a click does. */
class DropdownMenuItemBusinessLogic private constructor() {

    /** An entry without a label is not drawn. */
    fun shouldHide(item: DropdownMenuItemAttributes): Boolean = item.label.isEmpty()

    fun hasSubMenu(item: DropdownMenuItemAttributes): String = (!item.children.isNullOrEmpty()).toString()

    fun labelTextWrap(item: DropdownMenuItemAttributes): String = item.labelTextWrap.toString()

    fun offsetX(item: DropdownMenuItemAttributes): Int = item.offsetX ?: 0

    fun offsetY(item: DropdownMenuItemAttributes): Int = item.offsetY ?: 0

    /**
     * A click marks the entry selected ([selectionState]); an entry with a sub-menu opens it at the
     * entry's place ([dropdownColor], its position in the window, and [dropdownOffset], its size),
     * through the shared store; then the entry's own onClick runs. A disabled entry takes no click.
     */
    fun createOnClick(
        attributes: DropdownMenuItemAttributes,
        dropdownColor: Offset,
        dropdownOffset: IntSize,
        selectionState: () -> Unit,
    ): (() -> Unit)? = if (attributes.disabled) null else ({
        selectionState()
        if (!attributes.children.isNullOrEmpty()) {
            ItemActions.addItem(
                SubMenuAttributes(
                    children = attributes.children,
                    offsetX = attributes.offsetX,
                    offsetY = attributes.offsetY,
                    menuWidth = attributes.menuWidth,
                    menuMaxHeight = attributes.menuMaxHeight,
                    anchorElSize = dropdownOffset,
                    anchorEl = dropdownColor,
                    labelTextWrap = attributes.labelTextWrap,
                    onClick = attributes.onSubMenuClick,
                )
            )
        }
        attributes.onClick?.invoke()
    })

    companion object {
        fun create(): DropdownMenuItemBusinessLogic = DropdownMenuItemBusinessLogic()
    }
}
