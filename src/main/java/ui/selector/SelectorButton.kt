/*
 * Renders a selector button by packing its attributes into named maps, building a model from them
 * with ComponentModelBuilder, and drawing that model with drawUI. The press state of a remembered
 * interaction source is copied into an InteractionState, which drawUI receives along with the
 * built styles and content.
 */
package ui.selector

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun SelectorButton(item: SelectorButtonAttributes, helper: SelectorButtonHelper = SelectorButtonHelper.create()) {
    // Skips all building and drawing when the item has neither icon nor text, for example icon =
    // null and text = "".
    if (helper.isEmpty(item)) return

    // These are the style inputs, kept in insertion order. Every value is a string except the
    // Boolean under "_hasText".
    val sequence = linkedMapOf(
        "appearance" to item.appearance.value,
        "size" to item.size.value,
        "kind" to item.kind.value,
        "iconPosition" to item.iconPosition.value,
        "stretch" to item.stretch.toString(),
        "_hasText" to helper.hasText(item),
        "disabled" to item.disabled.toString(),
        "selected" to item.selected.toString()
    )

    val node = linkedMapOf(
        "icon" to item.icon,
        "text" to item.text
    )

    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    val interactionState = remember { mutableStateOf(InteractionState.Normal) }

    // Reruns whenever the pressed flag flips, so pressing sets Active and releasing sets Normal
    // again.
    LaunchedEffect(isPressed.value) {
        interactionState.value = if (isPressed.value) {
            InteractionState.Active
        } else {
            InteractionState.Normal
        }
    }

    val events = linkedMapOf(
        "onClick" to helper.getOnClick(item),
        "MutableInteractionSource" to interactionSource
    )

    val refs = persistentMapOf(
        "ariaLabel" to item.accessibility.ariaLabel
    )

    val r = ComponentModelBuilder.build(
        "SelectorButton",
        sequence,
        node,
        events,
        refs,
        item.custom
    )

    // drawUI returns the composable content, which is invoked right away
    drawUI(item.modifier, r.styles, r.content, interactionState.value)()
}
