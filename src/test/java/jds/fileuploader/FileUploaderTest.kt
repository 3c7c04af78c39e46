/*
 * Checks FileUploaderList and FileUploaderPanel, rendered through ComposeNodes with one shared
 * list of files, one finished and one loading. The list test expects each file's name and its
 * state text. It also expects a tap on the node tagged file-1 to hand index 1 to onClick. The
 * panel is rendered twice. Collapsed, it shows its message but no file names, and a tap on its
 * header goes to onClick. Expanded, it lists the file names.
 */
package jds.fileuploader

import app.ui.draw.ComposeNodes
import jds.fileuploader2.FileUploaderPanel
import jds.fileuploader2.JDSFileUploaderPanelAttributes
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.fileuploader.ItemState

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileUploaderTest {

    /**
     * Two items, so the indices are 0 and 1. The node file-1 therefore belongs to scan.png.
     */
    private val files = persistentListOf(
        FileUploaderListItem(ItemState.Success, "report.pdf"),
        FileUploaderListItem(ItemState.Loading, "scan.png"),
    )

    @Test
    fun listsItsFilesAndHandsOnTheClickedOne() {
        val clicked = mutableListOf<Int>()
        val ui = ComposeNodes { FileUploaderList(FileUploaderListAttributes(items = files, onClick = { clicked += it })) }
        // The state texts carry a leading space, so the exact strings with that space are matched.
        assertTrue(ui.texts().containsAll(listOf("report.pdf", " success", "scan.png", " loading")))
        assertTrue(ui.click(ui.withTag("file-1")))
        assertEquals(listOf(1), clicked)
    }

    @Test
    fun thePanelShowsItsFilesOnlyWhenExpanded() {
        var clicks = 0
        val collapsed = ComposeNodes {
            FileUploaderPanel(JDSFileUploaderPanelAttributes(message = "2 files", items = files, onClick = { clicks++ }))
        }
        assertTrue(collapsed.texts().contains("2 files"))
        assertFalse(collapsed.texts().contains("report.pdf"))
        assertTrue(collapsed.click(collapsed.withTag("file-panel-header")))
        assertEquals(1, clicks)

        // The expanded panel gets no onClick, so only what it shows is checked here.
        val expanded = ComposeNodes { FileUploaderPanel(JDSFileUploaderPanelAttributes(expanded = true, message = "2 files", items = files)) }
        assertTrue(expanded.texts().containsAll(listOf("report.pdf", "scan.png")))
    }
}
