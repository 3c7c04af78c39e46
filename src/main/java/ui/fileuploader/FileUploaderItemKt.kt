/*
 * Renders a file uploader item. kind, state and showDivider go into the argument map and message
 * into the receiver fields. onClick and the interaction source go into the callback map, which is
 * passed to ComponentModelBuilder.build along with the custom string. No slot map is passed to
 * build here. The model's baseStyle and cujs are then drawn with drawUI, together with the current
 * InteractionState derived from presses.
 */
package ui.fileuploader

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI
import androidx.compose.foundation.interaction.collectIsPressedAsState

@Composable
public fun FileUploaderItem(item: FileUploaderItemAttributes) {
    // kind and state are sent as their value property, and showDivider as "true" or "false".
    val args = linkedMapOf<String, Any>(
        "kind" to item.kind.value,
        "state" to item.state.value,
        "showDivider" to item.showDivider.toString(),
    )
    val receiverFields = linkedMapOf<String, Any>(
        "message" to item.message,
    )

    // ^ START CU J
    val mutableInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // The interaction source is passed to the builder under "MutableInteractionSource", so the
    // drawn content reports presses to the same source that is observed here.
    val interactionSource: MutableInteractionSource = mutableInteractionSource
    val isPressed: State<Boolean> = interactionSource.collectIsPressedAsState()
    val interactionState: MutableState<InteractionState> = remember { mutableStateOf(InteractionState.Normal) }
    // The effect restarts whenever the pressed flag changes. It writes Active while the item is
    // pressed and Normal after release, and the remembered state keeps that value across
    // recompositions until the next change.
    LaunchedEffect(readBoolean(isPressed)) {
        val isActive = readBoolean(isPressed)
        setState(
            interactionState,
            if (isActive) InteractionState.Active else InteractionState.Normal,
        )
    }
    // ^ END CU J

    val componentResult =
        ComponentModelBuilder.build(
            "FileUploaderItem",
            args,
            receiverFields,
            linkedMapOf(
                "onClick" to item.onClick,
                "MutableInteractionSource" to interactionSource,
            ),
            item.custom,
        )
    // drawUI returns the composable content, which is invoked right away
    drawUI(
        item.modifier,
        componentResult.baseStyle,
        componentResult.cujs,
        readState(interactionState),
    )()
}

private fun readBoolean(state: State<Boolean>): Boolean = state.value

private fun readState(state: MutableState<InteractionState>): InteractionState = state.value

private fun setState(state: MutableState<InteractionState>, value: InteractionState) {
    state.value = value
}
