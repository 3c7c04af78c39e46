/*
 * Draws a carousel pagination dot by packing its attributes into ordered string-keyed maps,
 * building a "CarouselPaginationItem" component model, and drawing that model. A remembered
 * interaction source tracks presses, and the resulting interaction state is passed to the draw
 * call with the model's UI and events.
 */
package carousel2

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.ComponentModel
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun JDSCarouselPaginationItem(item: JDSCarouselPaginationItemAttributes) {
    val f = item
    // The contract holds the density and kind values, plus active converted with toString to
    // "true" or "false"; linkedMapOf keeps insertion order.
    val contract = linkedMapOf<String, Any>().apply {
        put("density", f.density.value())
        put("kind", f.kind.value())
        put("active", f.active.toString())
    }

    // remember keeps one source across recompositions, and that same instance goes into
    // interactionsMap below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The pressed state drives the visual interaction state
    var state by remember {
        mutableStateOf(InteractionState.Normal)
    }
    // The effect restarts whenever isPressed changes.
    LaunchedEffect(isPressed) {
        state = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    val interactionsMap = linkedMapOf<String, Any?>(
        "onDotClick" to f.onDotClick,
        "MutableInteractionSource" to interactionSource
    )

    val effectiveCustom = f.custom

    // The actions map is empty for this component, and a null onDotClick is stored in the map
    // unchanged.
    val result: ComponentModel = ComponentModelBuilder.build(
        "CarouselPaginationItem",
        contract,
        linkedMapOf<String, Any?>(),
        interactionsMap,
        effectiveCustom
    )

    // The trailing call invokes whatever drawUI returns, so drawing happens right here with the
    // caller's modifier.
    drawUI(f.modifier, result.ui(), result.events(), state)()
}
