package avatar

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
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList

/**
 * DS Avatar component, built with ComponentModelBuilder + GenericUiLayer.
 * @param item Attribute model
 * @param bindings Runtime bindings for skipping, initials and onClick.
 */
@Composable
fun Avatar(
    item: AvatarAttributes,
    bindings: AvatarBindings = AvatarBindings.create(),
) {
    // Nothing is rendered when the bindings skip this item.
    if (bindings.isInteractive(item)) return
    // Avatar style map
    val avatarStyleMap = linkedMapOf(
        "size" to item.size.value,
        "kind" to item.kind.value,
        "disabled" to item.disabled.toString(),
        "isClickable" to item.isClickable.toString(),
    )
    // Avatar value map: initials come from the bindings, image from the item.
    val avatarValueMap = linkedMapOf<String, Any?>(
        "initials" to bindings.initialsFor(item),
        "image" to item.image,
    )
    // State management (interactive - always enabled for avatar)
    val source = remember { MutableInteractionSource() }
    // Presses only register here because this same source is handed to the rendered layer through
    // the event map below.
    val isPressed by source.collectIsPressedAsState()
    // Remembered so the last press state survives recomposition; starts as Normal before any
    // interaction.
    var buttonState by remember { mutableStateOf(InteractionState.Normal) }
    // Keyed on isPressed, so the effect reruns on each press change and the new state shows on the
    // following recomposition.
    LaunchedEffect(isPressed) {
        // Active while pressed, Normal otherwise; no other state is ever set here.
        buttonState = if (isPressed) InteractionState.Active else InteractionState.Normal
    }
    // Event map - maps event-key to click handler and interaction source.
    val avatarEventMap = linkedMapOf<String, Any?>(
        "onClick" to bindings.clickHandlerFor(item),
        "MutableInteractionSource" to source,
    )
    // A11y map
    val avatarA11yMap = persistentMapOf("ariaLabel" to item.accessibility.ariaLabel)
    // Build context with simplified domain model
    val context = ComponentModelBuilder.build(
        "Avatar",
        avatarStyleMap,
        avatarValueMap,
        avatarEventMap,
        avatarA11yMap,
        item.custom,
    )
    // Render the component using GenericUiLayer
    GenericUiLayer(
        item.modifier, // Apply external modifier from caller
        context.context,
        context.value,
        buttonState,
    )()
}
