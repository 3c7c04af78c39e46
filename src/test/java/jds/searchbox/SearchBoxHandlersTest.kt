/*
 * Tests SearchBoxHandlers directly, without rendering anything. A FocusManager that only counts
 * clearFocus calls is passed to the handlers built from JDSSearchBoxAttributes. The test checks
 * that the change listener submits the query and clears focus. It also checks that the back action
 * runs onBack only when showBack is set, and which icon getIcon picks.
 */
package jds.searchbox

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchBoxHandlersTest {

    /**
     * Counts clearFocus calls; moveFocus always reports false.
     */
    private class Focus : FocusManager {
        var cleared = 0
        override fun clearFocus(force: Boolean) { cleared++ }
        override fun moveFocus(focusDirection: FocusDirection): Boolean = false
    }

    @Test
    fun submittingClearsFocusAndHandsOnTheQueryAndBackRunsOnlyWhenShown() {
        val handlers = SearchBoxHandlers.create()
        val submitted = mutableListOf<String>()
        var backs = 0
        val focus = Focus()
        val box = JDSSearchBoxAttributes(value = "milk", onSubmit = { submitted += it }, onBack = { backs++ })
        handlers.createChangeListener(box, focus)!!.invoke("milk")
        assertEquals(listOf("milk"), submitted)
        assertEquals(1, focus.cleared)
        // Without showBack the back handler does nothing.
        handlers.createBackAction(box, focus)!!.invoke()
        assertEquals(0, backs)
        handlers.createBackAction(box.copy(showBack = true), focus)!!.invoke()
        assertEquals(1, backs)
        // Two clears in all: one from submitting and one from the shown back action. The back
        // action without showBack left the count unchanged.
        assertEquals(2, focus.cleared)
        // With showBack set and the flag true, getIcon answers ic_back over the prefix. Without
        // showBack it keeps the prefix.
        assertEquals("ic_back", handlers.getIcon(box.copy(showBack = true, prefix = "ic_search"), true))
        assertEquals("ic_search", handlers.getIcon(box.copy(prefix = "ic_search"), true))
    }
}
