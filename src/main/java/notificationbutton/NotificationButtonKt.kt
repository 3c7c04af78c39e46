package notificationbutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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

/**
 * Core UI entry point for the [NotificationButton].
 *
 * Renders a tappable button with an optional label and optional icon.
 * When both are absent the component returns early, emitting nothing.
 *
 * @param item Immutable attribute set for the NotificationButton.
 * @param checks Validation and accessibility logic.
 */
@Composable
fun NotificationButton(
    item: NotificationButtonAttributes,
    checks: NotificationButtonChecks = NotificationButtonChecks.create(),
) {
    // hide if no icon and no label
    if (checks.isEmpty(item)) return

    // variants and content for the UI layer
    val variants = linkedMapOf(
        "kind" to item.kind.value,
        "_hasIcon" to checks.hasIcon(item),
        "isDisabled" to item.isDisabled.toString(),
        "_hasLabel" to checks.hasLabelAsString(item),
    )
    // icon may be null. The map keeps the key with a null value instead of dropping it.
    val content = linkedMapOf(
        "icon" to item.icon,
        "label" to item.label,
    )

    // Remembered so the same source survives recomposition. A new source on each pass would lose
    // press tracking.
    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is in progress. Each change triggers recomposition.
    val isPressed by interactionSource.collectIsPressedAsState()

    // handles pressed & depressed state
    var interactionState by remember { mutableStateOf(InteractionState.Normal) }

    // Restarts whenever isPressed changes. A press maps to Active and a release maps to Normal.
    LaunchedEffect(isPressed) {
        interactionState = if (isPressed) {
            InteractionState.Active
        } else {
            InteractionState.Normal
        }
    }

    // The same interaction source goes into events. Presses reach isPressed only if the drawn
    // layer uses it.
    val result = ComponentModelBuilder.build(
        "NotificationButton",
        variants,
        content,
        linkedMapOf(
            "onClick" to checks.getOnClick(item),
            "MutableInteractionSource" to interactionSource
        ),
        persistentMapOf<String, Any?>("ariaLabel" to item.accessibility.ariaLabel),
        item.custom
    )

    // interactionState is set inside the effect after composition, so it can trail isPressed by
    // one recomposition.
    drawUI(
        item.modifier,
        result.layers,
        result.props,
        interactionState
    )()
}
