/*
 * Turns a content block's attributes into string data, props, callbacks, accessibility labels and
 * slot content, passes them with the name "ContentBlock" to ComponentModelBuilder, and draws the
 * result through drawUI. A remembered interaction source supplies the Normal or Active state that
 * is passed to the draw.
 */
package contentblock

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
import app.engine.layer.ComposableSlot

@Composable
fun JDSContentBlock(
    item: ContentBlockAttributes,
    mapper: ContentBlockMapper = ContentBlockMapper.create(),
) {
    // Returning here, before any remember call, means a disabled block keeps no remembered state
    // and draws nothing.
    if (mapper.isDisabled(item)) return

    // Boolean attributes go in as their "true" or "false" text and the others as their value
    // fields, and linkedMapOf keeps the entries in the order written.
    val data = linkedMapOf(
        "_platform" to mapper.getPlatform(item),
        "ctaWrap" to item.ctaWrap.value,
        "size" to item.size.value,
        "shouldOverrideColor" to item.shouldOverrideColor.toString(),
        "_hasChildrenSlot" to mapper.hasChildren(item),
        "singleButton" to item.singleButton.toString(),
        "_hasCaptionSlot" to mapper.hasCaption(item),
        "_hasDescription" to mapper.hasDescription(item),
        "invertCTA" to item.invertCTA.toString(),
        "isTertiary" to item.isTertiary.toString(),
    )

    val props = linkedMapOf<String, Any?>(
        "primaryCTA" to item.primaryCTA,
        "title" to item.title,
        "secondaryCTA" to item.secondaryCTA,
        "description" to item.description,
    )

    // Remembered so the same source survives recomposition, since a new source each time would
    // lose any press being held.
    val interactionSource = remember { MutableInteractionSource() }
    // True only while a press is held on this source, and presses reach it only from whatever
    // takes the source out of the methods map.
    val isActive = interactionSource.collectIsPressedAsState()
    val interactionState = remember { mutableStateOf(InteractionState.Normal) }
    // Mirrors the press state of the interaction source into the token interaction state.
    LaunchedEffect(isActive.value) {
        // Runs again whenever the pressed value changes, so pressed maps to Active and released
        // maps to Normal.
        interactionState.value = if (isActive.value) InteractionState.Active else InteractionState.Normal
    }

    val methods = linkedMapOf<String, Any?>(
        "onPrimaryClick" to mapper.getOnPrimaryClick(item),
        "onSecondaryClick" to mapper.getOnSecondaryClick(item),
        "MutableInteractionSource" to interactionSource,
    )

    val a11y = persistentMapOf(
        "primaryCtaAriaLabel" to item.accessibility.primaryCtaAriaLabel,
        "secondaryCtaAriaLabel" to item.accessibility.secondaryCtaAriaLabel,
    )

    // Children are wrapped in ComposableSlot, while the caption goes in unchanged.
    val context = hashMapOf<String, Any?>(
        "caption-slot" to item.caption,
        "children-slot" to ComposableSlot(item.children),
    )

    val builder = ComponentModelBuilder("ContentBlock", data, props, context, methods, a11y, item.custom)

    // Reading interactionState here makes a press recompose and redraw with the new state, and
    // drawUI returns a function that is called at once.
    item.modifier.drawUI(builder.props, builder.tokens, interactionState.value)()
}
