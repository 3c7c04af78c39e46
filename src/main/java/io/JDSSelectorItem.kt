/*
 * Renders one selector item through the generic component engine, and renders nothing when the
 * item has neither an icon nor a label. Attributes are split into string props, content, handlers
 * and accessibility maps, which createComponent combines with the custom string into a resolved
 * component. Press state from one interaction source drives the interaction status passed to
 * GenericUiLayer.
 */
package io

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.createComponent
import kotlinx.collections.immutable.persistentMapOf
import app.ui.draw.GenericUiLayer
import interaction.InteractionState

@Composable
fun JDSSelectorItem(
    attributes: JDSSelectorItemAttributes,
    helper: JDSSelectorItemHelper = JDSSelectorItemHelper.create(),
) {
    if (helper.isItemEmpty(attributes)) return
    val props = linkedMapOf("kind" to attributes.kind.value, "wrap" to attributes.wrap.value, "stretch" to attributes.stretch.toString(), "disabled" to attributes.disabled.toString(), "selected" to attributes.selected.toString())
    val content = linkedMapOf("icon" to attributes.icon, "label" to attributes.label)
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    var interactionStatus by remember { mutableStateOf(InteractionState.Normal) }
    // Re-runs each time pressed changes, mapping true to Active and false back to Normal.
    LaunchedEffect(pressed) {
        interactionStatus = if (pressed) InteractionState.Active else InteractionState.Normal
    }
    // The same interaction source goes to the layer, so presses it detects feed the pressed state
    // above.
    val handlers = linkedMapOf(
        "onClick" to helper.getItemOnClick(attributes),
        "MutableInteractionSource" to interactionSource,
    )
    val accessibility = persistentMapOf("ariaLabel" to attributes.accessibility.ariaLabel, "_ariaChecked" to helper.isItemSelected(attributes))
    val resolved = createComponent("SelectorItem", props, content, handlers, accessibility, attributes.custom)
    GenericUiLayer(attributes.modifier, resolved.props, resolved.handlers, interactionStatus).invoke()
}
