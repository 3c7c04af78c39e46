/*
 * Checks two table composables, JDSTableBody and JDSTableRow, through ComposeNodes. It also checks
 * the per-cell model that TableBodyMapper builds for a body. The body test renders a zebra body of
 * two rows. It then reads the mapper's rows to check each cell's role and background. The row test
 * only checks that each cell's text appears, in order.
 */
package jio.ds.table

import app.jds.table.JDSTableRow
import app.jds.table.JDSTableRowAttributes
import app.jds.table.JDSTableRowCellsEntity
import app.ui.draw.ComposeNodes
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacyTableAndBadgeTest {

    @Test
    fun aTableBodyShowsItsRowsWithTheFirstCellAsHeader() {
        val item = JDSTableBodyAttributes(
            zebra = true,
            rows = persistentListOf(
                JDSTableBodyRowsEntity(persistentListOf("Plan", "Price", "Days"), background = true),
                JDSTableBodyRowsEntity(persistentListOf("Basic", "199", "28")),
            ),
        )
        val ui = ComposeNodes { JDSTableBody(item) }
        assertTrue(ui.texts().containsAll(listOf("Plan", "Price", "Days", "Basic", "199", "28")))
        // buildRows gives one list per row; each cell in it has a type and a background flag.
        val rows = TableBodyMapper.create().buildRows(item)
        assertEquals(ds.compose.CellRole.Header, rows[1][0].type)
        // The first cell takes the row's background; the others follow the zebra on even columns.
        assertEquals(listOf(true, false, true), rows[0].map { it.background })
        // Worked through: row 0 sets background, so its first cell is true, while row 1 does not,
        // so its first cell is false. Column 2 is even, so the zebra makes it true in both rows.
        // Column 1 is odd and stays false.
        assertEquals(listOf(false, false, true), rows[1].map { it.background })
    }

    @Test
    fun aTableRowShowsItsCells() {
        val cells = persistentListOf(JDSTableRowCellsEntity("Plan", ds.compose.CellRole.Header), JDSTableRowCellsEntity("199"))
        val ui = ComposeNodes { JDSTableRow(JDSTableRowAttributes(columnDivider = true, cells = cells)) }
        assertEquals(listOf("Plan", "199"), ui.texts())
    }
}
