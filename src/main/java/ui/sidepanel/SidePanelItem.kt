/*
 * Renders a side panel item by flattening JDSSidePanelItemAttributes into string-keyed data, text
 * and event maps, handing them with the custom string to buildComponent under the name
 * "SidePanelItem", and drawing the returned connectors through drawUI. A remembered
 * MutableInteractionSource, also placed in the events map, reports presses. A LaunchedEffect keyed
 * on the pressed flag copies that flag into a remembered InteractionState, either Normal or
 * Active. drawUI receives that state on each recomposition.
 */
package ui.sidepanel

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.draw.drawUI
import interaction.InteractionState
import app.engine.builder.buildComponent

/**
 * Composable JDSSidePanelItem
 *
 * @param item JDSSidePanelItemAttributes
 */

@Composable
fun JDSSidePanelItem(item: JDSSidePanelItemAttributes) {
    // Non-string values are turned into text here, so showSuffix false arrives as "false".
    val data: MutableMap<String, String> = mutableMapOf(
        "type" to item.type.value,
        "showSuffix" to item.showSuffix.toString()
    )

    // Values are nullable because prefix may be null.
    val text: MutableMap<String, String?> = mutableMapOf(
        "title" to item.title,
        "prefix" to item.prefix
    )

    // remember keeps one source across recompositions; a new source on each pass would lose the
    // pressed state.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    //region `handle active state`
    val isActive: State<Boolean> = interactionSource.collectIsPressedAsState()
    val interactionState: MutableState<InteractionState> =
        remember { mutableStateOf(InteractionState.Normal) }
    // The effect restarts whenever the flag flips, so a press sets Active and its release sets
    // Normal again.
    LaunchedEffect(isActive.getFlag()) {
        interactionState.setStatus(if (isActive.getFlag()) InteractionState.Active else InteractionState.Normal)
    }
    //endregion

    val events: Map<String, Any?> = mutableMapOf(
        "onSuffixClick" to item.onSuffixClick,
        "MutableInteractionSource" to interactionSource
    )

    val connector =
        buildComponent("SidePanelItem", data, text, events, item.custom)


    // drawUI yields the composable content, which is invoked right away
    drawUI(
        item.modifier,
        connector.metaConnector,
        connector.assetsConnector,
        interactionState.getStatus()
    )()
}
//region `Extension functions`
private fun State<Boolean>.getFlag(): Boolean {
    return this.value
}

private fun MutableState<InteractionState>.getStatus(): InteractionState {
    return this.value
}

private fun MutableState<InteractionState>.setStatus(value: InteractionState) {
    this.value = value
}
//endregion
