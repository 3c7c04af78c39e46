/*
 * Draws a dropdown field unless the helper reports it read-only. Local open, pressed and layout
 * state is packed with the item's data and helper-derived flags into state, props and action maps.
 * These maps and item.custom resolve the "Dropdown" component, which is then drawn. Layout
 * measurements written after drawing return as menu offsets and minimum width on the next
 * composition.
 */
package dropdown

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.draw.drawUI
import app.engine.builder.resolveComponent
import interaction.InteractionState

/**
 * General component for a drop down with configuration properties and some callback functions
 * @param item Data class representing the properties of the drop down
 * @param helper Derives the computed flags, menu sizes and callbacks of the drop down from [item]
 * */
@Composable
fun JDSDropdown(item: JDSDropdownAttributes, helper: JDSDropdownHelper = JDSDropdownHelper.create()) {
    // Read-only items draw nothing, and this return comes before any remembered state is created.
    if (helper.isReadOnly(item)) return

    // This holds the field's measured width in pixels, written on layout and read as the menu's
    // minimum width.
    var selectedIndex by remember { mutableStateOf(0) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    // Keyed on item.open, so a new item.open value resets the open state; otherwise only the local
    // callbacks change it.
    var flag by remember(item.open) { mutableStateOf(item.open) }
    val interactionSource = remember { MutableInteractionSource() }
    val interactionState = interactionSource.collectIsPressedAsState()
    var dropdownState by remember { mutableStateOf(InteractionState.Normal) }

    // Restarts whenever the pressed flag changes: pressed gives Active and released gives Normal.
    LaunchedEffect(interactionState.value) {
        dropdownState =
            if (interactionState.value) InteractionState.Active
            else InteractionState.Normal
    }

    val d = LocalDensity.current
    // 8 dp in pixels, e.g. 16 px at density 2, taken off the field's bottom edge for the menu's
    // vertical offset.
    val sizeY = d.run { 8.dp.toPx() }

    fun onOpen() {
        flag = true
    }

    fun onSelect() {
        flag = false
    }

    fun onClose() {
        flag = false
    }

    val state = linkedMapOf<String, Any>(
        "state" to item.state.value,
        "border" to item.border.toString(),
        "_isLabelEmpty" to helper.isLabelEmpty(item),
        "_isValueEmpty" to helper.isCurrentEmpty(item),
        "_labelFocus" to helper.hasCurrentOrStateText(item),
        "disabled" to item.disabled.toString(),
        "_hasPrefix" to helper.hasPrefix(item),
        "open" to item.open.toString(),
        "_inputFocus" to helper.formatCurrent(item),
        "_isPlaceHolderEmpty" to helper.isStateTextEmpty(item)
    )
    // The menu shows while the dropdown's own open state says so (set from item.open, then by its actions).
    state["open"] = flag.toString()
    // _minWidth turns the measured pixel width into whole dp, so 300 px at density 2 gives 150;
    // offsets stay 0 until the first layout pass.
    val props = linkedMapOf<String, Any?>(
        "items" to item.items,
        "selectedIndex" to item.selectedIndex,
        "_offsetX" to offsetX,
        "_offsetY" to offsetY,
        "_minWidth" to with(d) { selectedIndex.toDp() }.value.toInt(),
        "_maxWidth" to helper.getMenuWidth(item),
        "_maxHeight" to helper.getMenuHeight(item),
        "placeholder" to item.placeholder,
        "helperText" to item.helperText,
        "label" to item.label,
        "current" to item.current,
        "stateText" to item.stateText,
        "prefix" to item.prefix
    )

    // Each helper action is built from the item and a local callback: onOpen sets the open flag
    // true, onSelect and onClose set it false.
    val actions = linkedMapOf<String, Any?>(
        "onOpen" to helper.createOpenAction(item, ::onOpen),
        "onSelect" to helper.createSelectAction(item, ::onSelect),
        "onClose" to helper.createCloseAction(item, ::onClose),
        "MutableInteractionSource" to interactionSource
    )

    // The resulting element and style are what drawUI draws below.
    val resolved = resolveComponent(
        "Dropdown",
        state,
        props,
        actions,
        item.custom
    )

    drawUI(
        // Menu anchor: the field's window position, its bottom edge less sizeY, and its width
        item.modifier.onGloballyPositioned {
            selectedIndex = it.size.width
            offsetX = it.positionInWindow().x
            // Example: a field at y 100 px that is 48 px tall, at density 2, gives 100 + 48 − 16 =
            // 132.
            offsetY = it.positionInWindow().y + it.size.height - sizeY
        },
        resolved.element,
        resolved.style,
        dropdownState
    )()
}
