package jio.ds.table

import app.jds.table.JDSTableRowCellsEntity
import ds.compose.CellRole
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

class TableBodyMapper {
    // The first cell of a row is its header; the other cells are striped on even columns when zebra is on.
    fun buildRows(item: JDSTableBodyAttributes): ImmutableList<ImmutableList<JDSTableRowCellsEntity>> {
        val rowsList = item.rows.map { row ->
            row.cells.mapIndexed { index, text ->
                JDSTableRowCellsEntity(
                    text = text,
                    type = if (index == 0) CellRole.Header else CellRole.Cell,
                    background = if (index == 0) {
                        // The header cell ignores zebra and follows only its row's background
                        // flag.
                        row.background
                    } else {
                        // Index 0 never reaches here, so a five-cell row stripes indices 2 and 4.
                        item.zebra && index % 2 == 0
                    }
                )
            }.toImmutableList()
        }
        return rowsList.toImmutableList()
    }

    /**
     * Sent as the text "true" or "false", like the other analytics attributes.
     */
    fun describeColumnDivider(item: JDSTableBodyAttributes): String = item.columnDivider.toString()

    // When true the table body is not rendered.
    fun isSelectable(item: JDSTableBodyAttributes): Boolean = false

    companion object { fun create(): TableBodyMapper = TableBodyMapper() }
}
