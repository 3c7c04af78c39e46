/*
 * Flattens the attributes into ordered maps, builds a component model named FABInternal from them,
 * and draws its layer and widget. A remembered press source drives the Active or Normal state
 * passed to drawUI.
 */
package rm

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import interaction.InteractionState
import kotlinx.collections.immutable.persistentMapOf
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder

@Composable
fun JDSFABInternal(
    item: JDSFABInternalAttributes,
    helper: JDSFABInternalHelper = JDSFABInternalHelper.create()
) {
    if (helper.isEnabled(item)) return

    // Values are strings, except _hasTitle, which stays a Boolean; linkedMapOf keeps this
    // insertion order.
    val features = linkedMapOf(
        "extend" to item.extend.toString(),
        "_hasTitle" to helper.hasTitle(item),
        "show" to item.show.toString(),
        "disableAnimation" to item.disableAnimation.toString()
    )

    val targets =  linkedMapOf<String, Any?>(
        "icon" to item.icon,
        "title" to item.title
    )

    // Remembered, so the same source and its pressed state survive recomposition.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    val isPressedState = mutableInteractionSource.collectIsPressedAsState()
    val isPressed = isPressedState.value
    val interactionState = remember { mutableStateOf(InteractionState.Normal) }
    // Reruns whenever isPressed flips, so a press shows as Active one composition pass later. The
    // state write then triggers another recomposition.
    LaunchedEffect(isPressed) {
        interactionState.value = if (isPressedState.value) InteractionState.Active else InteractionState.Normal
    }

    // Hands on the same source whose pressed state is collected above.
    val methods = linkedMapOf<String, Any?>(
        "onClick" to helper.getOnClick(item),
        "MutableInteractionSource" to mutableInteractionSource
    )

    val accessibilityValue = persistentMapOf(
        "ariaLabel" to item.accessibility.ariaLabel,
        "iconAriaLabel" to helper.getIconAriaLabel(item)
    )

    val slot = ComponentModelBuilder.build(
        "FABInternal",
        features,
        targets,
        methods,
        accessibilityValue,
        item.custom
    )

    // drawUI returns a function, and the trailing parentheses invoke it at once.
    drawUI(
        item.modifier,
        slot.layer(),
        slot.widget(),
        interactionState.value
    )()

}
