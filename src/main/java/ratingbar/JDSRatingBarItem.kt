/*
 * Draws one rating-bar item. Its attributes become ordered maps of flags, clip fractions and
 * handlers, which go with item.custom to ComponentModelBuilder.build, and drawUI draws the result
 * with the item's modifier. A remembered interaction source feeds presses into jdsState, which
 * picks the drawn interaction state.
 */
package ratingbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun JDSRatingBarItem(
    item: JDSRatingBarItemAttributes,
    helper: RatingBarItemHelper = RatingBarItemHelper.create()
) {
    // Nothing is drawn when the helper suppresses the item
    if (helper.isHighlighted(item)) return

    // The values are strings, and linkedMapOf keeps this key order for ComponentModelBuilder.
    val primary = linkedMapOf(
        "size" to item.size.value,
        "isHovered" to item.isHovered.toString(),
        "isInteractive" to item.isInteractive.toString(),
        "isHalfRated" to item.isHalfRated.toString(),
        "disabled" to item.disabled.toString(),
        "isActive" to item.isActive.toString()
    )

    // Half-rated with clipValue 0.4 gives _updatedClipValue 0.6 and clipValue 0.4; not half-rated
    // with no clipValue gives 1 and 1.
    val secondary = linkedMapOf(
        "_updatedClipValue" to helper.getRemainingFraction(item),
        "clipValue" to helper.getFilledFraction(item)
    )

    // Remembered so the instance passed in eventHandlers is the same one whose presses
    // collectIsPressedAsState observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    val jdsState = remember { mutableStateOf<InteractionState>(InteractionState.Normal) }
    // Mirror the pressed state into the interaction state used for drawing
    LaunchedEffect(isPressed.value) {
        jdsState.value =
            if (isPressed.value) InteractionState.Active else InteractionState.Normal
    }

    val eventHandlers = linkedMapOf(
        "onClick" to helper.getOnClick(item),
        "MutableInteractionSource" to interactionSource
    )

    // Only result.primary and result.secondary reach drawUI.
    val result = ComponentModelBuilder.build(
        "RatingBarItem",
        primary,
        secondary,
        eventHandlers,
        item.custom
    )

    // The returned content is drawn only when invoked below.
    val content = drawUI(
        item.modifier,
        result.primary,
        result.secondary,
        jdsState.value
    )

    content()
}
