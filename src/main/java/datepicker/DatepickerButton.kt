/*
 * Renders a date picker calendar button. Its state, text, click handler and a pressed-driven
 * interaction state go to ComponentModelBuilder, and GenericUiLayer draws the resulting context
 * and value.
 */
package datepicker

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.GenericUiLayer
import interaction.InteractionState

/**
 * Datepicker calendar button, rendered through [GenericUiLayer].
 */
@Composable
fun DatepickerButton(item: DatepickerButtonAttributes) {
    val componentStyleMap = linkedMapOf<String, String?>("state" to item.state.value)
    val componentValueMap = linkedMapOf<String, Any?>("text" to item.text)

    // Remembered so the same source survives recomposition and press tracking continues across
    // redraws.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    var buttonState by remember { mutableStateOf(InteractionState.Normal) }
    // Restarts whenever isPressed flips. For example, a press sets Active and a release sets
    // Normal.
    LaunchedEffect(isPressed) {
        buttonState = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    // The onClick entry may be null when the attributes give no handler.
    val context = ComponentModelBuilder.build(
        "DatepickerButton",
        componentStyleMap,
        componentValueMap,
        linkedMapOf(
            "onClick" to item.onClick,
            "MutableInteractionSource" to source,
        ),
        item.custom,
    )

    // GenericUiLayer returns something that is invoked immediately by the trailing call.
    GenericUiLayer(
        item.modifier,
        context.context,
        context.value,
        buttonState,
    )()
}
