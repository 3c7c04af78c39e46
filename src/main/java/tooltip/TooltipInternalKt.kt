/*
 * Draws one tooltip from its attributes unless the helper reports it hidden. The attributes are
 * split into insertion-ordered view, model and event maps, which build turns into the two values
 * handed to drawUI with the modifier. Presses on a remembered interaction source become the Active
 * state, otherwise Normal.
 */
package tooltip

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.build
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
fun tooltipInternal(
    item: TooltipInternalAttributes,
    helper: TooltipInternalHelper = TooltipInternalHelper.defaults
) {

    if (helper.isHiddenFor(item)) return
 
    // Property seams for the 'attributes' 
    val viewParams = linkedMapOf("_platform" to helper.platformOf(item), "position" to item.position.value)

    val modelParams = linkedMapOf("triggerRef" to item.triggerRef, "width" to item.width, "triggerSpacing" to item.triggerSpacing, "label" to item.label)

    val interactionSource = remember { MutableInteractionSource() }
    // use Pressing event (touch/click)
    val isPressedAsState = interactionSource.collectIsPressedAsState()

    // --- state layer: converts interactionSource → InteractionState (Normal/Active) ---
    var flowPressed = remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on the pressed flag, so the effect reruns on each change; true sets Active, false sets
    // Normal.
    LaunchedEffect(isPressedAsState.value) {flowPressed.value = if (isPressedAsState.value) InteractionState.Active else InteractionState.Normal }

    // Event seams for the 'attributes' 
    val presses = linkedMapOf("onTextLayout" to helper.onTextLayoutOf(item), "MutableInteractionSource" to interactionSource)

    val (p, cfg) = build("TooltipInternal", viewParams, modelParams, presses, item.custom)
  
    // Reading flowPressed here means a change of press state recomposes and redraws the tooltip.
    drawUI(item.modifier, p, cfg, flowPressed.value)()
}
