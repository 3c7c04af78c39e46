/*
 * Draws a file uploader control through the shared model builder, with an empty contract map. The
 * three text attributes go into the actions map, and the two callbacks plus the interaction source
 * go into the interactions map. Presses on the remembered source switch the state to Active,
 * otherwise Normal, and drawUI gets that state with the model's UI and events.
 */
package fileuploader

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.ComponentModel
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun JDSFileUploaderControl(item: JDSFileUploaderControlAttributes){
    val f = item
    // No contract values are passed for this component, unlike the carousel dot.
    val contract = linkedMapOf<String, Any>()

    val actionsMap = linkedMapOf<String, Any?>(
        "helperText" to f.helperText,
        "label" to f.label,
        "uploadButtonLabel" to f.uploadButtonLabel
    )

    // remember keeps one source across recompositions, and that same instance is handed to the
    // builder through interactionsMap.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The pressed state drives the visual interaction state
    var state by remember {
        mutableStateOf(InteractionState.Normal)
    }
    LaunchedEffect(isPressed) {
        state = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    // Either callback may be null and is stored in the map unchanged.
    val interactionsMap = linkedMapOf<String, Any?>(
        "onInfoClick" to f.onInfoClick,
        "onClick" to f.onClick,
        "MutableInteractionSource" to interactionSource
    )

    val effectiveCustom = f.custom

    val result: ComponentModel = ComponentModelBuilder.build(
        "FileUploaderControl",
        contract,
        actionsMap,
        interactionsMap,
        effectiveCustom
    )
    // The result of drawUI is invoked at once, using the caller's modifier.
    drawUI(f.modifier, result.ui(), result.events(), state)()
}
