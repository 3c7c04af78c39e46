/*
 * Renders an input field by packing the item's data into three ordered maps (style token values,
 * plain attributes and handlers), building a component model from them plus the aria label and
 * custom data, and drawing that model. Focus is read from one remembered interaction source and
 * turned into an InteractionState kept in remembered state: Active while focused, Normal
 * otherwise. The same interaction source is also passed in the handlers map, so the drawn field
 * and the focus tracking observe the same interactions.
 */
package app.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun Input(item: InputAttributes, callbacks: InputCallbacks = InputCallbacks.create()) {
    // Nothing is drawn when the callbacks say to skip this item.
    if (callbacks.isEnabled(item)) return

    // Values used for style tokens. The two flags are stored as strings here, while the attrs map
    // below keeps values such as required as they are.
    val valuesForTokens: LinkedHashMap<String, Any> = linkedMapOf(
        "textSize" to item.textSize.value,
        "color" to item.color.value,
        "textAlign" to item.textAlign.value,
        "type" to item.type.value,
        "disabled" to item.disabled.toString(),
        "readOnly" to item.readOnly.toString(),
    )

    // Typed Any? because optional fields like maxLength or pattern may be null and are passed
    // through as such.
    val attrs: LinkedHashMap<String, Any?> = linkedMapOf(
        "id" to item.id,
        "value" to item.value,
        "placeholder" to item.placeholder,
        "maxLength" to item.maxLength,
        "pattern" to item.pattern,
        "rows" to item.rows,
        "name" to item.name,
        "min" to item.min,
        "letterSpacing" to item.letterSpacing,
        "max" to item.max,
        "required" to item.required,
        "focusRequester" to item.focusRequester,
        "imeAction" to item.imeAction,
        "capitalization" to item.capitalization,
        "semantics" to item.semantics,
        )

    // Remembered so recomposition keeps the same source; a new one each time would restart focus
    // collection.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()

    var inputState by remember { mutableStateOf(InteractionState.Normal) }

    // Keyed on focused, so the effect restarts on each focus change and sets inputState after that
    // change.
    LaunchedEffect(focused) {
        inputState = when {
            focused -> InteractionState.Active
            else -> InteractionState.Normal
        }
    }

    // The callback factories are called with the item on every composition, so each recomposition
    // builds new handler values.
    val handlers: LinkedHashMap<String, Any?> = linkedMapOf(
        "onChange" to callbacks.onChange(item),
        "onSubmit" to callbacks.onSubmit(item),
        "onFocus" to callbacks.onFocus(item),
        "MutableInteractionSource" to interactionSource
    )

    val input = ComponentModelBuilder.build(
        "Input",
        valuesForTokens,
        attrs,
        handlers,
        persistentMapOf("ariaLabel" to item.accessibility.ariaLabel),
        item.custom
    )

    // drawUI returns a composable function, which the trailing call invokes right away.
    drawUI(
        item.modifier,
        input,
        inputState,
    )()
}
