/*
 * Renders a month picker by giving the month list, the onSelect callback and an interaction source
 * to ComponentModelBuilder.build, then drawing the returned tracks and tooltip with drawUI. A
 * remembered interaction source yields a pressed flag. A LaunchedEffect maps that flag to an
 * InteractionState kept across recompositions, and drawUI gets its current value.
 */
package jds.datepicker

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import interaction.InteractionState
import app.ui.draw.drawUI

@Composable
fun DatepickerMonthView(item: DatepickerMonthViewAttributes) {

    // No controls are passed, so the builder receives an empty control map.
    val withControls = linkedMapOf<String, Any>(
    )
    val withStates = linkedMapOf(
        "months" to item.months
    )

    val interactionSource = remember { MutableInteractionSource() }
    val isActive by interactionSource.collectIsPressedAsState()
    val interactionState = remember { mutableStateOf(InteractionState.Normal) }
    // Re-runs each time the pressed flag changes, so a press gives Active and a release gives
    // Normal.
    LaunchedEffect(isActive) {
        interactionState.value =
            when {
                isActive -> InteractionState.Active
                else -> InteractionState.Normal
            }
    }
    val enrichment =
        ComponentModelBuilder.build(
            "DatepickerMonthView",
            withControls,
            withStates,
            linkedMapOf(
                "onSelect" to item.onSelect,
                "MutableInteractionSource" to interactionSource
            ),
            item.custom
        )

    // drawUI returns the composable content, which is drawn right away
    drawUI(
            item.modifier,
            enrichment.tracks,
            enrichment.tooltip,
            interactionState.value
        )()
}
