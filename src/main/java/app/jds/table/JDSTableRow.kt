/*
 * Renders one table row by packing its density and divider flag as string attributes and its cells
 * as content into a component model, then drawing it through drawUI in the Normal interaction
 * state.
 */
package app.jds.table

import app.engine.builder.ComponentModelBuilder
import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
fun JDSTableRow(item: JDSTableRowAttributes) {
    val layerAttributes = ComponentModelBuilder(
        "TableRow",
        linkedMapOf(
            "density" to item.density.value,
            "columnDivider" to item.columnDivider.toString(),
        ),
        linkedMapOf("cells" to item.cells),
        item.custom
    )

    // drawUI hands back the row's composable content, which is rendered right away
    drawUI(
        item.modifier,
        layerAttributes.styles(),
        layerAttributes.states(),
        InteractionState.Normal
    )()
}
