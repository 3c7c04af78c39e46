/*
 * Turns an InputFieldV2Attributes into a component model and draws it, stopping early when the
 * accessors report the field hidden. Sizes, type, state and flags become strings, while texts and
 * settings pass as they are. Handlers come through the accessors. A remembered interaction source
 * tracks focus, so the field is drawn in the Active state while focused and Normal otherwise.
 */
package inputfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import interaction.InteractionState
import app.engine.builder.ComponentModelBuilder
import app.ui.draw.drawUI

/** Composable InputFieldV2 */
@Composable
public fun InputFieldV2(
    item: InputFieldV2Attributes,
    accessors: InputFieldV2Accessors = InputFieldV2Accessors.create()
) {
    // With the default accessors this is always false, so the field is always drawn.
    val isHiddenVal = accessors.isHidden(item)
    if (isHiddenVal) return
    // linkedMapOf keeps insertion order, so the builder sees keys as written; enums give their
    // value strings and booleans become "true" or "false".
    val compositionToValueMap = linkedMapOf(
        "size" to item.size.value,
        "type" to item.type.value,
        "state" to item.state.value,
        "disabled" to item.disabled.toString(),
        "readOnly" to item.readOnly.toString()
    )
    // Values keep their own types here, and maxLength and focusRequester may be null; label comes
    // from the accessors, so a required "Email" field passes "Email *".
    val modelOnlyPropsMap = linkedMapOf(
        "dynamicButtonText" to item.dynamicButtonText,
        "id" to item.id,
        "label" to accessors.getLabelText(item),
        "helperText" to item.helperText,
        "stateText" to item.stateText,
        "dynamicText" to item.dynamicText,
        "value" to item.value,
        "name" to item.name,
        "placeholder" to item.placeholder,
        "maxLength" to item.maxLength,
        "pattern" to item.pattern,
        "required" to item.required,
        "focusRequester" to item.focusRequester,
        "imeAction" to item.imeAction,
        "capitalization" to item.capitalization
    )
    // remember keeps one source across recompositions, so focus tracking is not reset; the same
    // source also goes into the events map for the renderer to report focus through.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Starts as Normal, so the first frame is drawn unfocused until the effect below runs.
    var interactionState by remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on isFocused, the effect reruns on each focus change and maps focused to Active,
    // otherwise Normal.
    LaunchedEffect(isFocused) {
        interactionState = if (isFocused) InteractionState.Active else InteractionState.Normal
    }
    
    // Entries hold null when the item has no such handler; onFocus is the caller's callback,
    // separate from the interaction source.
    val eventsSourcesMap = linkedMapOf(
        "onButtonClick" to accessors.getOnButtonClick(item),
        "onSuffixClick" to accessors.getOnSuffixClick(item),
        "onPrefixClick" to accessors.getOnPrefixClick(item),
        "onChange" to accessors.getOnChange(item),
        "onSubmit" to accessors.getOnSubmit(item),
        "onFocus" to accessors.getOnFocus(item),
        "MutableInteractionSource" to interactionSource
    )
    
    val accessibilityMap = linkedMapOf(
        "ariaLabel" to item.accessibility.ariaLabel,
    )

    // Sizes, states and flags, the field's texts, its handlers and its labels go to the renderer,
    // which draws the field in the current interaction state.
    val model = ComponentModelBuilder.build(
        "InputFieldV2",
        compositionToValueMap,
        modelOnlyPropsMap,
        eventsSourcesMap,
        accessibilityMap,
        item.custom
    )
    // drawUI returns a composable lambda, which the trailing () invokes at once.
    drawUI(item.modifier, model.layer, interactionState)()
}
