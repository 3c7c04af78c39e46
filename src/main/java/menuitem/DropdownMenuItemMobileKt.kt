/*
 * Composes one mobile dropdown menu item by gathering its state and attributes into ordered maps,
 * building a component handle from them and drawing it with a modifier that records the item's
 * position and size. Remembered state links the steps: a press on the interaction source becomes
 * the visual interaction state, layout writes the position and size that the click handler reads,
 * and the handler's selection callback sets selected, which recomposes with the updated state map.
 */
package menuitem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import app.engine.builder.buildComponent
import interaction.InteractionState
import app.ui.draw.drawUI
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize

@Composable
fun DropdownMenuItemMobile(
    item: DropdownMenuItemAttributes,
    businessLogic: DropdownMenuItemBusinessLogic = DropdownMenuItemBusinessLogic.create()
) {
    // A hidden item returns before any state is remembered and before anything is drawn.
    if (businessLogic.shouldHide(item)) return

    // Seeded once from item.selected; later changes to item.selected do not reset it, and only the
    // click callback below changes it, always to true.
    var selected by remember { mutableStateOf(item.selected) }

    var colorItem by remember { mutableStateOf(Offset.Zero) }
    // Both stay zero until the first layout pass, so a click before it reaches the handler with
    // Offset.Zero and a 0×0 size.
    var offsetItem by remember { mutableStateOf(IntSize(0, 0)) }

    val stateMap = linkedMapOf<String, Any?>(
        "disabled" to item.disabled.toString(),
        "_hasSubMenu" to businessLogic.hasSubMenu(item),
        "selected" to selected,
        "_labelTextWrap" to businessLogic.labelTextWrap(item)
    )

    val attributes = linkedMapOf<String, Any?>(
        "label" to item.label,
        "suffix" to item.suffix,
        "_offsetX" to businessLogic.offsetX(item),
        "_offsetY" to businessLogic.offsetY(item),
        "children" to item.children,
        "description" to item.description
    )

    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()

    var pressed by remember { mutableStateOf(InteractionState.Normal) }

    // Mirror the interaction source's state into the visual interaction state
    LaunchedEffect(isPressedState.value) {
        pressed = if (isPressedState.value) {
            InteractionState.Active
        } else {
            InteractionState.Normal
        }
    }

    // The click handler is rebuilt on every recomposition and captures the current colorItem and
    // offsetItem, so it uses the values recorded by the latest layout.
    val handle = buildComponent(
        "DropdownMenuItemMobile",
        stateMap,
        attributes,
        hashMapOf(
            "prefix-slot" to item.prefix
        ),
        linkedMapOf(
            "onClick" to businessLogic.createOnClick(
                attributes = item,
                dropdownColor = colorItem,
                dropdownOffset = offsetItem,
                selectionState = { selected = true }
            ),
            "MutableInteractionSource" to interactionSource
        ),
        item.tag
    )

    val uiModifier = item.modifier

    drawUI(
        uiModifier
            .onGloballyPositioned {
                // Track the item's placement so the click handler can position the dropdown
                colorItem = it.positionInRoot()
                offsetItem = it.size
            },
        handle.behavior,
        handle.style,
        pressed
    )()
}
