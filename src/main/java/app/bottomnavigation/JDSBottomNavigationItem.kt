/*
 * Renders one bottom navigation item by turning its attributes into string-keyed maps, building a
 * component model from them and drawing that model. A remembered interaction source tracks
 * presses, and an effect maps the pressed flag to an Active or Normal interaction state. That
 * state is passed to drawUI together with the model's styles and content. The click handler and
 * the interaction source travel together in the events map given to the builder.
 */
package app.bottomnavigation

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun JDSBottomNavigationItem(
    item: JDSBottomNavigationItemAttributes
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    var interactionState by remember { mutableStateOf(InteractionState.Normal) }
    // Re-runs whenever pressed changes: pressing the item sets Active, and releasing it restores
    // Normal.
    LaunchedEffect(pressed) {
        interactionState = if (pressed) {
            InteractionState.Active
        } else {
            InteractionState.Normal
        }
    }
    // Booleans are stringified, so the builder receives the text values "true" or "false" under
    // each key.
    val stateMap = linkedMapOf(
        "multiLine" to item.multiLine.toString(),
        "active" to item.active.toString(),
        "disabled" to item.disabled.toString(),
        "showLabel" to item.showLabel.toString()
    )
    val attrMap = linkedMapOf(
        "label" to item.label,
        "icon" to item.icon
    )
    val events = linkedMapOf(
        "onItemClick" to item.onItemClick,
        "MutableInteractionSource" to interactionSource
    )
    val data = ComponentModelBuilder.build(
        "BottomNavigationItem",
        attrMap,
        stateMap,
        events,
        persistentMapOf("ariaLabel" to item.accessibility.ariaLabel),
        item.custom
    )
    // drawUI returns a function, which is invoked at once with no arguments.
    drawUI(
        item.modifier,
        data.styles,
        data.content,
        interactionState
    )()
}
