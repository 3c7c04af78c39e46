/*
 * Tests the dropdown composable with three cities, the second of them disabled. An open list hands
 * on the index of the picked entry and refuses disabled entries. A closed dropdown shows only its
 * current value and opens itself when its field is tapped. A second tap on the field, or a touch
 * outside, closes the menu and calls onClose each time.
 */
package dropdown

import android.view.MotionEvent
import app.ui.draw.ComposeNodes
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DropdownTest {

    /**
     * Index 1, Delhi, is disabled, so the tests pick index 2, Goa.
     */
    private val cities = persistentListOf(
        JDSDropdownItemsEntity(label = "Pune", value = "pnq"),
        JDSDropdownItemsEntity(label = "Delhi", value = "del", disabled = true),
        JDSDropdownItemsEntity(label = "Goa", value = "goi"),
    )

    @Test
    fun selectsAnEntryAndHandsOnItsIndex() {
        var selected: Int? = null
        var closed = 0
        val ui = ComposeNodes {
            JDSDropdown(JDSDropdownAttributes(open = true, label = "City", placeholder = "Choose", items = cities,
                onSelect = { selected = it }, onClose = { closed++ }))
        }
        assertTrue(ui.texts().containsAll(listOf("City", "Choose", "Pune", "Delhi", "Goa")))
        // A disabled entry can't be picked.
        assertFalse(ui.click(ui.withTag("dropdown-item-1")))
        assertNull(selected)
        assertTrue(ui.click(ui.withTag("dropdown-item-2")))
        // The position in items is handed on, not the value goi.
        assertEquals(2, selected)
    }

    @Test
    fun aClosedDropdownShowsItsFieldAndOpensOnClick() {
        var opened = 0
        val ui = ComposeNodes {
            // open keeps its default, so at first only the field with its current value shows.
            JDSDropdown(JDSDropdownAttributes(current = "Pune", items = cities, onOpen = { opened++ }))
        }
        assertTrue(ui.texts().contains("Pune"))
        assertFalse(ui.texts().contains("Goa"))
        assertTrue(ui.click(ui.withTag("dropdown-field")))
        assertEquals(1, opened)
        // It opens by itself, without its caller setting open, and a pick closes it.
        assertTrue(ui.click(ui.withTag("dropdown-item-2")))
        // Goa disappearing again shows that the menu closed after the pick.
        assertFalse(ui.texts().contains("Goa"))
    }

    @Test
    fun aSecondTapOnTheFieldOrATapOutsideClosesTheMenu() {
        var closed = 0
        val ui = ComposeNodes { JDSDropdown(JDSDropdownAttributes(current = "Pune", items = cities, onClose = { closed++ })) }
        ui.click(ui.withTag("dropdown-field"))
        assertTrue(ui.texts().contains("Goa"))
        ui.click(ui.withTag("dropdown-field"))
        assertFalse(ui.texts().contains("Goa"))
        ui.click(ui.withTag("dropdown-field"))
        // The outside touch goes to the last window, taken as the menu's popup.
        ui.windows().last().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        ui.idle()
        assertFalse(ui.texts().contains("Goa"))
        // The second tap and the outside touch each count as a close; the opening taps do not.
        assertEquals(2, closed)
    }
}
