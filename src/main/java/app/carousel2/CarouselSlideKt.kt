/*
 * Renders one carousel slide. It packs the item's attributes into argument, receiver-field, slot
 * and callback maps, passes them to ComponentModelBuilder.build, and draws the resulting model
 * with drawUI. A remembered MutableInteractionSource supplies a pressed flag, and a LaunchedEffect
 * keyed on that flag copies it into a remembered InteractionState that is handed to drawUI. The
 * helper is consulted first, and when isTabletLayout returns true the function returns before any
 * state is remembered. The private helpers at the end only read or write the Compose state values.
 */
package app.carousel2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import app.engine.layer.ComposableSlot
import app.carousel2.JDSCarouselSlideAttributes
import app.ui.draw.ComponentModel
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
public fun CarouselSlide(
    item: JDSCarouselSlideAttributes,
    helper: CarouselSlideAttributesHelper = CarouselSlideAttributesHelper.create(),
) {
    // Nothing is drawn when the helper rejects this item
    val isTablet: Boolean = helper.isTabletLayout(item)
    if (isTablet) {
        return
    }

    // Argument fields
    val args = linkedMapOf<String, Any>(
        "_platform" to helper.deviceType(item),
        "forward" to item.forward.toString(),
        "active" to item.active.toString(),
    )

    // Receiver fields
    val receiverFields = LinkedHashMap<String, Any>()

    // Slots
    val slots = hashMapOf<String, ComposableSlot>(
        "slide-slot" to ComposableSlot(item.children)
    )

    // ^ START CU J

    // ^ INTERACTION SOURCE
    val defaultMutableInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // The same source instance feeds collectIsPressedAsState and is also placed in maps, so
    // presses on the drawn content are what drive the pressed flag.
    val interactionSource: MutableInteractionSource = defaultMutableInteractionSource

    // ^ INTERACTION SOURCE FLOW TO STATE
    val isPressed: State<Boolean> = interactionSource.collectIsPressedAsState()
    // Being remembered, this state survives recompositions, and it starts as Normal until the
    // effect first runs.
    val interactionState: MutableState<InteractionState> = remember { mutableStateOf(InteractionState.Normal) }

    // Keying on the pressed value restarts the effect on each flip: a press turns true into
    // Active, and releasing turns false back into Normal.
    LaunchedEffect(readBoolean(isPressed)) {
        val isActive: Boolean = readBoolean(isPressed)
        setState(
            interactionState,
            if (isActive) InteractionState.Active else InteractionState.Normal,
        )
    }

    // The declared value type is Any?, so null callbacks from the helper can be carried in the
    // map.
    val maps = linkedMapOf<String, Any?>(
        "onClick" to helper.extractOnClick(item),
        "onSwipeLeft" to helper.extractOnSwipeLeft(item),
        "onSwipeRight" to helper.extractOnSwipeRight(item),
        "MutableInteractionSource" to interactionSource,
    )

    val custom: String = item.custom

    // ^ END CU J

    val componentResult: ComponentModel =
        ComponentModelBuilder.build(
            "CarouselSlide",
            args,
            receiverFields,
            slots,
            maps,
            custom,
        )

    val baseStyle = componentResult.baseStyle
    val cujs = componentResult.cujs

    // drawUI returns the composable content, which is invoked right away
    drawUI(
        item.modifier,
        baseStyle,
        cujs,
        readState(interactionState),
    )()
}

private fun readBoolean(state: State<Boolean>): Boolean = state.value

private fun readState(state: MutableState<InteractionState>): InteractionState = state.value

private fun setState(
    state: MutableState<InteractionState>,
    value: InteractionState,
) {
    state.value = value
}
