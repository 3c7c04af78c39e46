/*
 * Renders a mobile modal by putting its attributes into named maps for behavior, text content,
 * event handlers, accessibility labels and the children slot. ComponentModelBuilder.build turns
 * these maps into a result whose content and dependencies drawUI draws. A remembered interaction
 * source tracks presses, and the pressed state sets the interaction state passed to drawUI. The
 * helpers supply the CTA flag, the callbacks and the render guard.
 */
package modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import app.engine.layer.ComposableSlot
import app.ui.draw.drawUI
import interaction.InteractionState
import app.engine.builder.ComponentModelBuilder
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun ModalMobileInternal(
    item: ModalMobileInternalAttributes,
    helpers: ModalMobileInternalHelpers = ModalMobileInternalHelpers.newInstance(),
) {

    // GuardClause RenderInstruction
    if (!helpers.isFooterVisible(item)) {
        // linkedMapOf keeps insertion order, so keys reach ComponentModelBuilder in the order listed.
        // Booleans are sent as "true" or "false" text.
        val behaviorDescriptors = linkedMapOf(
            "size" to item.size.value,
            "kind" to item.kind.value,
            "headerAlignment" to item.headerAlignment.value,
            "_hasCta" to helpers.hasCta(item).toString(),
            "secondaryCtaDisabled" to (item.secondaryCtaDisabled).toString(),
            "isCloseable" to (item.isCloseable).toString(),
            "primaryCtaDisabled" to (item.primaryCtaDisabled).toString(),
        )

        val contentDescriptors = linkedMapOf(
            "secondaryCTA" to item.secondaryCTA.toString(),
            "primaryCTA" to item.primaryCTA.toString(),
            "header" to item.header.toString(),
        )

        // remember keeps one source across recompositions, so press tracking and the source passed
        // among the event handlers are the same object.
        val interactionSource = remember { MutableInteractionSource() }

        // isPressed is true while a press emitted on this source is still ongoing.
        val isPressed by interactionSource.collectIsPressedAsState()

        // Starts as Normal, survives recomposition and is handed to drawUI.
        var alignmentState by remember { mutableStateOf(InteractionState.Normal) }

        // Restarts each time isPressed changes: pressing down sets Active, and releasing sets
        // Normal again.
        LaunchedEffect(isPressed) {
            alignmentState = if (isPressed) InteractionState.Active else InteractionState.Normal
        }

        // Callbacks that are null go into the map as null values.
        val eventHandlerDescriptors = linkedMapOf(
            "onModalClick" to helpers.getOnModalClick(item),
            "onSecondaryClick" to helpers.getOnSecondaryClick(item),
            "onPrimaryClick" to helpers.getOnPrimaryClick(item),
            "onCancel" to helpers.getOnCancel(item),
            "MutableInteractionSource" to interactionSource,
        )

        val accessibilityDescriptors = persistentMapOf(
            "ariaLabel" to item.accessibility.ariaLabel,
            "secondaryCtaAriaLabel" to item.accessibility.secondaryCtaAriaLabel,
            "primaryCtaAriaLabel" to item.accessibility.primaryCtaAriaLabel,
            "cancelButtonCtaAriaLabel" to item.accessibility.cancelButtonCtaAriaLabel,
            "headerAriaLabel" to item.accessibility.headerAriaLabel,
        )

        // The slot exists even when children is null, because ComposableSlot wraps the nullable
        // content.
        val builtSlots = hashMapOf(
            "children-slot" to ComposableSlot(item.children),
        )

        // The component name and the custom string travel with the maps, and the result supplies
        // the content and dependencies used below.
        val result = ComponentModelBuilder.build(
            "ModalMobileInternal",
            behaviorDescriptors,
            contentDescriptors,
            builtSlots,
            eventHandlerDescriptors,
            accessibilityDescriptors,
            item.custom,
        )

        // drawUI returns a function, and the trailing () calls it at once inside this composable.
        drawUI(
            item.modifier,
            result.content,
            result.dependencies,
            alignmentState,
        )()
    }
}
