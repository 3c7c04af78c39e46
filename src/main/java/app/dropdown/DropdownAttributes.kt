package app.dropdown

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import dropdownstate.DropdownStateType
import kotlinx.collections.immutable.ImmutableList
import menu.CoreMenuBlockItem

@Deprecated(
    "Please use JDSDropdownAttributes",
    ReplaceWith("JDSDropdownAttributes")
)
/**
 * All fields are mutable and none has a default, so callers must pass every one. The JDSDropdown
 * wrapper hands each field across unchanged, except items and state, which it converts first.
 */
data class DropdownAttributes(
    var modifier: Modifier,

    /** Menu items */
    var items: ImmutableList<CoreMenuBlockItem>,

    /** Label text */
    var label: String,

    /** Currently selected value */
    var current: String,

    /** Placeholder text */
    var placeholder: String,

    /** Status text */
    var stateText: String,

    /** Helper text */
    var helperText: String,

    /** Prefix text */
    var prefix: String?,

    /** Whether the dropdown is open */
    var open: Boolean,

    /** Whether the dropdown is disabled */
    var disabled: Boolean,

    /** Whether selection is required */
    var required: Boolean,

    /** Current state type */
    var state: DropdownStateType,

    /** Index of selected item */
    var selectedIndex: Int,

    /** Custom class names */
    var custom: String,

    /** Called when dropdown closes */
    var onClose: (() -> Unit)?,

    /** Called when dropdown opens */
    var onOpen: (() -> Unit)?,

    /** Called with the index of the selected item */
    var onSelect: ((Int) -> Unit)?

) : BaseAttributes()
