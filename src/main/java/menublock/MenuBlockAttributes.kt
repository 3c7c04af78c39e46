/*
 * Holds a menu block's inputs as one immutable value on top of BaseAttributes: size bounds, open
 * flag, items, selection, a free-form string and two callbacks. Instances are compared and hashed
 * field by field, so two with equal fields count as the same key, and toString prints every field.
 */
package menublock

import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import app.engine.layer.BaseAttributes

/**
 * The constructor is internal, so code outside the module cannot build instances directly; every
 * parameter has a default, with null for the optional bounds and selection.
 */
class MenuBlockAttributes internal constructor(
    val modifier: Modifier = Modifier,
    val open: Boolean = false,
    val maxHeight: Int? = null,
    val maxWidth: Int? = null,
    val minWidth: Int? = null,
    val items: ImmutableList<MenuBlockItemsEntity> = persistentListOf(),
    val selectedIndex: Int? = null,
    val custom: String = "",
    val onClick: (() -> Unit)? = null,
    val onSelect: ((Int) -> Unit)? = null,
) : BaseAttributes() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuBlockAttributes) return false

        if (modifier != other.modifier) return false
        if (open != other.open) return false
        if (maxHeight != other.maxHeight) return false
        if (maxWidth != other.maxWidth) return false
        if (minWidth != other.minWidth) return false
        if (items != other.items) return false
        if (selectedIndex != other.selectedIndex) return false
        if (custom != other.custom) return false
        // Callbacks are compared through their own equals, which for most lambda objects is
        // identity, so passing a freshly created lambda makes otherwise equal instances unequal.
        if (onClick != other.onClick) return false
        if (onSelect != other.onSelect) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds every field that equals compares, in the same order, as result = 31 * result + h;
        // a null field adds 0, so maxHeight = null contributes nothing before the next multiply.
        var result = 0
        result = 31 * result + modifier.hashCode()
        result = 31 * result + open.hashCode()
        result = 31 * result + (maxHeight?.hashCode() ?: 0)
        result = 31 * result + (maxWidth?.hashCode() ?: 0)
        result = 31 * result + (minWidth?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + (selectedIndex?.hashCode() ?: 0)
        result = 31 * result + custom.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + (onSelect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JDSMenuBlockInternalAttributes(modifier=$modifier, open=$open, maxHeight=$maxHeight, maxWidth=$maxWidth, minWidth=$minWidth, items=$items, selectedIndex=$selectedIndex, custom=$custom, onClick=$onClick, onSelect=$onSelect)"
    }

}
