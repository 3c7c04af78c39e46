/*
 * Describes one row cell: its text, role (plain Cell by default) and background flag.
 */
package app.jds.table

data class JDSTableRowCellsEntity(
    val text: String = "",
    val type: ds.compose.CellRole = ds.compose.CellRole.Cell,
    val background: Boolean = false
)
