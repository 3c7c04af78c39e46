/*
 * Builds a checkbox by turning CheckboxAttributes into string maps of tokens, descriptive text,
 * logic and accessibility values. It passes these maps to ComponentModelBuilder.build and draws
 * the result with drawUI. CheckboxHelper supplies the skip check, the click handler and the
 * checked value for accessibility. A remembered MutableInteractionSource feeds press state into
 * effectState.
 */
package jds.checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import kotlinx.collections.immutable.persistentMapOf
import interaction.InteractionState

/**
 * Maps are linked so keys reach ComponentModelBuilder in insertion order; "state" appears in both
 * tokens and seo.
 */
@Composable
fun Checkbox(item: CheckboxAttributes, helper: CheckboxHelper = CheckboxHelper.defaultValue()) {

    /**
     *
     *  [SKIP]
     *
     */

    val cache = helper.matches(item)
    // When helper.matches(item) returns true, the function returns before any map is built, so
    // nothing is built or drawn in this pass.
    if (cache) return

    /**
     *
     *  [TOKENS]
     *
     */

    val tokens = linkedMapOf(

        "size" to item.size().value,
        "state" to item.state().value,
        "indeterminate" to "${item.indeterminate}",
        "checked" to "${item.checked}",
        "disabled" to "${item.disabled}"
    )

    /**
     *
     *  [SEO]
     *
     *
     */

    val seo = linkedMapOf(

        "helperText" to item.helperText,
        "label" to item.label,
        "stateText" to item.stateText,
        "state" to item.state().value
    )

    /**
     *
     * [LOGIC]
     *
     */

    val interaction = remember { MutableInteractionSource() }
    val isPressed = interaction.collectIsPressedAsState()
    var effectState by remember { mutableStateOf(InteractionState.Normal) }
    // The effect is keyed on the pressed value, so it reruns on each change: pressing sets
    // effectState to Active and releasing sets it back to Normal.
    LaunchedEffect(isPressed.value) {
        effectState = if (isPressed.value) InteractionState.Active else InteractionState.Normal
    }

    // The same remembered source is passed on in logic, next to the click handler that helper
    // builds for this item.
    val logic = linkedMapOf("onClick" to helper.onClick(item), "MutableInteractionSource" to interaction)

    /**
     *
     * [A11Y]
     *
     */

    val a11y = persistentMapOf("ariaLabel" to item.accessibility().label, "_ariaChecked" to helper.ariaChecked(item))

    /**
     * [OUTPUT]
     */

    val out = ComponentModelBuilder.build( "Checkbox", tokens, seo, null, null, logic, a11y, item.testTag)

    // drawUI returns a function, and the trailing parentheses call it at once.
    drawUI(

        item.modifier, out.tokens(), out.businessLogic(), effectState

    )()
}
