/*
 * Renders a button by flattening its attributes into value, text, event and custom-data maps,
 * registering them with the component model builder, and drawing the named component. Press state
 * from a remembered interaction source is mirrored into an interaction status passed to the draw
 * call. The same source is also placed in the events map.
 */
package app.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI
import kotlinx.collections.immutable.persistentMapOf

/** Button composable components */

/** Button content composable */
@Composable
fun ButtonContent(
    item: ButtonAttributes,
    helper: ButtonHelper = ButtonHelper.create()
) {
    // Draws nothing when the label is empty, there is no right icon and it is not loading; a left
    // icon alone does not count, so iconLeft "x" with an empty label and no icon renders nothing.
    if (helper.isEmptyButton(item)) return

    // linkedMapOf keeps insertion order, so keys reach ComponentModelBuilder as listed.
    val values = linkedMapOf<String, String>(
        "size" to item.size.wireName,
        "kind" to item.kind.wireName,
        "state" to item.state.wireName,
        "fullWidth" to item.fullWidth.toString(),
        // Derived flags
        "_hasLeftIcon" to helper.hasIconLeft(item),
        "disabled" to item.disabled.toString(),
        "_hasRightIcon" to helper.hasIcon(item),
        "loading" to item.loading.toString(),
        "_hasLabel" to helper.hasLabel(item)
    )

    val texts = linkedMapOf<String, String?>(
        // Text properties
        "iconLeft" to item.iconLeft,
        "description" to item.description,
        "label" to item.label,
        "icon" to item.icon
    )

    // Interaction state
    val interactionSource = remember { MutableInteractionSource() }
    // Both remembered objects survive recomposition, so the press tracking and status persist
    // across redraws.
    val isPressed by interactionSource.collectIsPressedAsState()
    val interactionStatus = remember { mutableStateOf(InteractionState.Normal) }

    // Update state based on interaction
    LaunchedEffect(isPressed) {
        // The effect restarts on each change of isPressed: pressing sets Active, releasing sets
        // Normal.
        interactionStatus.value = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    // onClick may be null, so the map accepts null values.
    val events = linkedMapOf<String, Any?>(
        "onClick" to helper.getOnClick(item),
        "MutableInteractionSource" to interactionSource
    )

    // Empty accessibility labels are still passed through.
    val customData = persistentMapOf<String, Any>(
        "ariaLabel" to item.accessibility.ariaLabel,
        "iconAriaLabel" to item.accessibility.iconAriaLabel
    )

    val (compName, compId) = ComponentModelBuilder.create("Button", values, texts, events, customData, item.custom)

    // drawUI returns a composable that is invoked immediately with the current status.
    drawUI(item.modifier, compName, interactionStatus.value)()
}
