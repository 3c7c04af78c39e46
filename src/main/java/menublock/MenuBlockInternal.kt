/*
 * Draws a menu block unless the business logic reports the item as disabled. It puts the open
 * state, the size and selection attributes, and the click and select callbacks into ordered maps,
 * which ComponentModelBuilder turns into an entity. The entity's component and attributes go to
 * drawUI together with an interaction state. That state follows presses on a remembered
 * MutableInteractionSource, carried through a LaunchedEffect.
 */
package menublock

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
fun MenuBlockInternal(item: MenuBlockAttributes, businessLogic: MenuBlockBusinessLogic = MenuBlockBusinessLogic.create()) {
    // When the item is disabled, the function returns before anything is built or drawn.
    if (businessLogic.isDisabled(item)) return
    // Linked maps keep insertion order, so ComponentModelBuilder receives keys in the order written
    // here.
    val states = linkedMapOf<String, String>(
        "open" to item.open.toString(),
    )
    // "_hasIcon" is filled from hasDescription(item), not from a field of the item.
    val attributes = linkedMapOf<String, Any?>(
        "maxHeight" to item.maxHeight,
        "maxWidth" to item.maxWidth,
        "minWidth" to item.minWidth,
        "items" to item.items,
        "selectedIndex" to item.selectedIndex,
        "_hasIcon" to businessLogic.hasDescription(item),
    )
    // remember keeps this source across recompositions, so the press tracking is not reset each
    // time the block redraws.
    val interactionSource = remember { MutableInteractionSource() }
    val interactedState = interactionSource.collectIsPressedAsState()
    val interactionState = remember { mutableStateOf(InteractionState.Normal) }

    // A pressed menu block is shown as active
    LaunchedEffect(interactedState.value) {
        interactionState.value = if (interactedState.value) InteractionState.Active else InteractionState.Normal
    }

    // The interaction source collected above is also passed in the events map, and presses
    // recorded on it drive interactedState.
    val events = linkedMapOf<String, Any?>(
        "onClick" to (businessLogic.getOnClick(item)), 
        "onSelect" to (businessLogic.getOnSelect(item)), 
        "MutableInteractionSource" to interactionSource
    )

    // The entity is rebuilt on each recomposition, and the scroll state comes from its attributes.
    val entity = ComponentModelBuilder(
        "MenuBlockInternal",
        states,     
        attributes,
        events,
        item.custom
    )

    // drawUI returns the content, which is composed right away
    drawUI(item.modifier, businessLogic.getScrollState(entity.attributes), entity.component, interactionState.value)()
}
