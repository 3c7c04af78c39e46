/*
 * Renders a content card by gathering the item's values into keyed maps, building a model named
 * "ContentCard" with ComponentModelBuilder and drawing it with drawUI. ContentCardHelper supplies
 * the derived entries, such as visibility, platform, slot flags, caption and click handlers. A
 * remembered interaction source tracks presses, and its pressed state sets the style that is
 * passed to drawUI.
 */
package app.jds.contentcard

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.layer.ComposableSlot
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI
import compose.platform.PlatformResources
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun ContentCard(
    item: ContentCardAttributes,
    helper: ContentCardHelper = ContentCardHelper.default()
) {
    // Returning here skips building and drawing, so a hidden card draws nothing.
    if (helper.isHidden(item)) {
        return
    }
    // Linked maps keep insertion order, so the builder sees keys in the order written. Underscore
    // keys hold flags derived by the helper, and shadow and condensed are passed as strings
    // through toString.
    val attributes = linkedMapOf<String, Any?>(
        "_platform" to helper.platform(item),
        "imageRatio" to item.imageRatio.value,
        "orientation" to item.orientation.value,
        "size" to item.size.value,
        "_hasChildrenSlot" to helper.hasChildrenSlot(item),
        "_hasHeaderSlot" to helper.hasHeaderSlot(item),
        "_hasImageProps" to helper.hasImageProps(item),
        "shadow" to item.shadow.toString(),
        "_hasContentBlockAndImageProps" to helper.hasContentBlockAndImageProps(item),
        "_hasContentBlockProps" to helper.hasContentBlockProps(item),
        "condensed" to item.condensed.toString(),
    )
    val handledAttrKeys = linkedMapOf<String, Any?>(
        "footer" to item.footer,
        "fullCardCTA" to item.fullCardCTA,
        "title" to item.title,
        "description" to item.description,
        "primaryCTA" to item.primaryCTA,
        "secondaryCTA" to item.secondaryCTA,
        "caption" to helper.caption(item),
        "ctaWrap" to helper.ctaWrap(item),
        "isTertiary" to item.isTertiary,
        "image" to item.image,
        "borderRadius" to item.borderRadius,
        "imageFocus" to item.imageFocus.value,
    )
    // Remembered so the same source survives recomposition. It is also passed among the events
    // below, so isPressed follows that one instance.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Starts at Normal. When isPressed turns true the effect relaunches and sets Active, and the
    // card recomposes in that style.
    var style by remember { mutableStateOf(InteractionState.Normal) }

    // The card is drawn in its active style while it is pressed.
    LaunchedEffect(isPressed) {
        style = if (isPressed) InteractionState.Active else InteractionState.Normal
    }
    val handledEventKeys = linkedMapOf<String, Any?>(
        "onClick" to helper.onClick(item, PlatformResources.getPlatformContext()),
        "onPrimaryClick" to helper.onPrimaryClick(item),
        "onSecondaryClick" to helper.onSecondaryClick(item),
        "MutableInteractionSource" to interactionSource,
    )
    val handledAriaAttrs = persistentMapOf<String, String?>(
        "primaryCtaAriaLabel" to item.ariaLabels.primary,
        "secondaryCtaAriaLabel" to item.ariaLabels.secondary,
        "imageAriaLabel" to item.ariaLabels.image
    )
    // The children entry wraps item.children in a new ComposableSlot on each composition, while
    // header-slot takes item.headerSlot as it is.
    val handledExtrenalSlots = hashMapOf<String, ComposableSlot?>(
        "children-slot" to ComposableSlot(item.children),
        "header-slot" to item.headerSlot
    )
    val result = ComponentModelBuilder.build(
        "ContentCard",
        attributes,
        handledAttrKeys,
        handledExtrenalSlots,
        handledEventKeys,
        handledAriaAttrs,
        item.analyticsLabel,
    )

    // drawUI returns a function, and the trailing () calls it at once to draw the card.
    drawUI(
        item.modifier,
        result.attributes,
        result.businessLogic,
        style,
    )()
}
