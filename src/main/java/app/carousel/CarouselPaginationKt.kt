/*
 * Renders a carousel pagination control from CarouselPaginationAttributes. The density value and
 * dot list go into ordered maps, and the click callback and an interaction source go into a third.
 * ComponentModelBuilder.build turns these maps and the custom string into a model, and drawUI
 * draws that model's hierarchy and properties. The press state of the interaction source drives
 * the InteractionState handed to drawUI.
 */
package app.carousel

import app.engine.builder.ComponentModelBuilder
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.draw.drawUI
import interaction.InteractionState
import kotlinx.collections.immutable.ImmutableList

@Composable
fun CarouselPagination(
    item: CarouselPaginationAttributes
) {
    // linkedMapOf keeps insertion order, so keys reach ComponentModelBuilder in the order listed.
    val objectProperties = linkedMapOf<String, Any?>(
        "density" to item.density.value
    )

    // The dot list is passed whole under the "items" key rather than split into separate entries.
    val objectArrayProperties = linkedMapOf<String, ImmutableList<CarouselPaginationItem>>(
        "items" to item.items
    )

    // remember keeps one source across recompositions, so the pressed state collected from it is
    // not reset each time the composable reruns.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    var interactionState by remember { mutableStateOf(InteractionState.Normal) }

    // Mirror the press state of the dots into the visual interaction state
    LaunchedEffect(pressed) {
        // The effect restarts whenever pressed changes, so the state follows each press and
        // release.
        interactionState = if (pressed) InteractionState.Active else InteractionState.Normal
    }

    val requirement = ComponentModelBuilder.build(
        "CarouselPagination",
        objectProperties,
        objectArrayProperties,
        linkedMapOf(
            "onDotClick" to item.onDotClick,
            "MutableInteractionSource" to interactionSource
        ),
        item.custom
    )

    // drawUI yields the composable content, which is invoked right away
    drawUI(
        item.modifier,
        requirement.hierarchical,
        requirement.properties,
        interactionState
    )()
}
