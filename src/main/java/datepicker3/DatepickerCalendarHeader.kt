/*
 * Draws the datepicker header by packing its day labels into a component model and drawing it in
 * the normal state.
 */
package datepicker3

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState
import app.engine.builder.ComponentModelBuilder

// 纯展示组件
@Composable
fun DatepickerCalendarHeader(
    item: DatepickerCalendarHeaderAttributes,
    filter: DatepickerCalendarHeaderFilter = DatepickerCalendarHeaderFilter.create()
) {
    // A true result means skip rendering, and the default filter always returns false.
    if (filter.accepts(item)) return

    val analytics = ComponentModelBuilder.create(
        "DatepickerCalendarHeader",
        linkedMapOf<String, Any?>(),
        linkedMapOf("days" to item.days),
        hashMapOf<String, Any?>(),
        item.custom,
        false
    )

    // drawUI returns a function, and the trailing parentheses call it at once.
    drawUI(item.modifier, analytics.props, analytics.tokens, InteractionState.Normal)()
}
