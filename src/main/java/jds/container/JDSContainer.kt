/*
 * Draws a layout container: its attributes are packed into maps and a child slot, handed to
 * ComponentModelBuilder.build under the "Container" name, and the resulting style and content are
 * drawn.
 */
package jds.container

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
fun JDSContainer(item: JDSContainerAttributes) {

    // Alignment and direction go in as their .value, while sizes, colors and borders go in as they
    // are, nulls included. Reading any lateinit property of item that was never set throws here.
    // linkedMapOf keeps the keys in the order written.
    val result = ComponentModelBuilder.build(
        "Container",
        linkedMapOf(
            "verticalAlign" to item.verticalAlign.value,
            "horizontalAlign" to item.horizontalAlign.value,
            "direction" to item.direction.value
        ),
        linkedMapOf(
            "width" to item.width,
            "height" to item.height,
            "backgroundColor" to item.backgroundColor,
            "radius" to item.radius,
            "paddingLeft" to item.paddingLeft,
            "paddingRight" to item.paddingRight,
            "paddingTop" to item.paddingTop,
            "paddingBottom" to item.paddingBottom,
            "flex" to item.flex,
            "borderLeftWidth" to item.borderLeftWidth,
            "borderRightWidth" to item.borderRightWidth,
            "borderTopWidth" to item.borderTopWidth,
            "borderBottomWidth" to item.borderBottomWidth,
            "borderColor" to item.borderColor,
            "gap" to item.gap
        ),
        hashMapOf("content-slot" to item.children),
        item.custom
    )
    // drawUI returns a callable, and the trailing () runs it at once inside this composable; the
    // interaction state is always Normal.
    drawUI(
        item.modifier,
        result.style,
        result.content,
        InteractionState.Normal
    )()

}
