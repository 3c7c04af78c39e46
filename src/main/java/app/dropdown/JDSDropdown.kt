/*
 * Adapts the deprecated DropdownAttributes to the JDSDropdown from the dropdown package. Each core
 * menu item is copied field by field into a DropdownItemEntity, with its type converted through
 * ItemType.fromType, and the results are collected into an immutable list. The state is converted
 * with DropdownStateType.toFeedbackBlockState, while the label, texts, flags, index and callbacks
 * are handed over unchanged.
 */
package app.dropdown

import androidx.compose.runtime.Composable
import dropdown.DropdownItemEntity
import dropdown.JDSDropdown
import dropdown.JDSDropdownAttributes
import dropdownstate.DropdownStateType
import kotlinx.collections.immutable.toImmutableList
import menu.ItemType

@Composable
fun JDSDropdown(
    item: DropdownAttributes
) {
    // Mapping keeps item order, so selectedIndex still points at the same entry, and an empty list
    // maps to an empty list.
    val mappedItems = item.items.map { coreItem ->
        DropdownItemEntity(
            type = ItemType.fromType(coreItem.type),
            label = coreItem.label,
            value = coreItem.value,
            prefix = coreItem.prefix,
            suffix = coreItem.suffix,
            disabled = coreItem.disabled
        )
    }.toImmutableList()

    JDSDropdown(
        item = JDSDropdownAttributes(
            modifier = item.modifier,
            disabled = item.disabled,
            open = item.open,
            state = DropdownStateType.toFeedbackBlockState(item.state),
            items = mappedItems,
            selectedIndex = item.selectedIndex,
            placeholder = item.placeholder,
            helperText = item.helperText,
            label = item.label,
            current = item.current,
            stateText = item.stateText,
            prefix = item.prefix,
            custom = item.custom,
            onClose = item.onClose,
            onSelect = item.onSelect,
            onOpen = item.onOpen
        )
    )
}
