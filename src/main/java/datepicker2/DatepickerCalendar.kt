/*
 * Draws a calendar grid from DatepickerCalendarAttributes, reading its callbacks through a
 * DatepickerCalendarAttributesDefaults instance, and sends rows, days and actions to
 * ComponentModelBuilder.build before handing the result and a press-derived InteractionState to
 * drawUI.
 */
package datepicker2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.ComponentModelBuilder
import app.engine.layer.BaseAttributes
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
fun DatepickerCalendar(
    item: DatepickerCalendarAttributes,
    attrs: DatepickerCalendarAttributesDefaults = DatepickerCalendarAttributesDefaults.DEFAULT,
) {
    // When isEnabled reports true nothing is composed; the shown defaults class always reports
    // false.
    if (attrs.isEnabled(item)) {
        return
    }

    // No analytics are sent for the calendar, so this map stays empty.
    val analyticsVmsMap = linkedMapOf<String, Any?>()
    val bindingsMap = linkedMapOf<String, Any?>(
        "rows" to item.rows,
        "days" to item.days,
    )
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var status by remember { mutableStateOf(InteractionState.Normal) }

    LaunchedEffect(isPressed) {
        status = if (isPressed) InteractionState.Active else InteractionState.Normal
    }

    // Callbacks come from attrs rather than item, so a different defaults object decides what
    // reaches the builder; null callbacks are passed as null.
    val actions = linkedMapOf<String, Any?>(
        "onSwipeLeft" to attrs.getOnSwipeLeft(item),
        "onSwipeRight" to attrs.getOnSwipeRight(item),
        "onSelect" to attrs.getOnSelect(item),
        "MutableInteractionSource" to interactionSource,
    )
    // No blocks are registered, so the builder gets an empty map here.
    val blocksMap = hashMapOf<String, BaseAttributes>()
    val custom = item.custom

    val process = ComponentModelBuilder.build(
        "DatepickerCalendar",
        analyticsVmsMap,
        bindingsMap,
        blocksMap,
        actions,
        custom,
    )
    drawUI(
        item.modifier,
        process.first,
        process.second,
        status,
    )()
}
