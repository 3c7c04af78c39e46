/*
 * Renders a table cell: density, role, divider and background become string settings, the label
 * becomes content, and the resolved config and tokens are drawn in the normal interaction state.
 */
package ds.compose

import androidx.compose.runtime.Composable
import app.engine.builder.resolveComponentData
import app.ui.draw.drawUI
import interaction.InteractionState

@Composable
fun TableCell(
    item: TableCellAttributes
) {
    val data = resolveComponentData(
        "TableCell",
        linkedMapOf("density" to item.density.value, "type" to item.type.value, "columnDivider" to item.columnDivider.toString(), "background" to item.background.toString()),
        linkedMapOf("label" to item.label),
        item.custom
    )
    drawUI(item.modifier, data.config, data.tokens, InteractionState.Normal)()
}
