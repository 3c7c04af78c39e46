/*
 * Holds a table cell's settings, defaulting to a relaxed plain cell with no divider, no background
 * and an empty label.
 */
package ds.compose

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class TableCellAttributes(
    val modifier: Modifier = Modifier,
    val density: TableDensity = TableDensity.Relaxed,
    val type: CellRole = CellRole.Cell,
    val columnDivider: Boolean = false,
    val background: Boolean = false,
    val label: String = "",
    val custom: String = ""
) : BaseAttributes()
