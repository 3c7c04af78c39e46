/*
 * Renders a table body by packing its flags, density and mapped rows into a component model and
 * drawing it in the normal interaction state.
 */
package jio.ds.table

import androidx.compose.runtime.Composable
import app.ui.draw.drawUI
import app.engine.builder.ComponentModelBuilder
import interaction.InteractionState

@Composable
fun JDSTableBody(item: JDSTableBodyAttributes, mapper: TableBodyMapper = TableBodyMapper.create()) {
    // Nothing is drawn when the mapper reports the item as selectable.
    if (mapper.isSelectable(item)) return
    // Flags go in as strings, so zebra true becomes "true".
    val builder = ComponentModelBuilder("TableBody",
        linkedMapOf("density" to item.density.value, "zebra" to item.zebra.toString(),
                              "fullWidth" to item.fullWidth.toString(),
                              "columnDivider" to mapper.describeColumnDivider(item)),
        linkedMapOf("rows" to mapper.buildRows(item)), item.custom)
    // drawUI returns a composable, which is called at once.
    drawUI(item.modifier, builder.attributes, builder.data, InteractionState.Normal)()
}
