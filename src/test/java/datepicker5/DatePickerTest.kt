/*
 * Exercises the mobile date picker and its limit rules. The rendering tests compose
 * renderDatepicker inside ComposeNodes, click day cells by their text and the confirm button by
 * its tag, then read the date handed to onConfirm as day, month and year. limitRules calls
 * isDateDisabled and isMonthDisabled directly with the same range, 10 to 20 March 2024.
 */
package datepicker5

import app.ui.draw.ComposeNodes
import calendar.CalendarData
import datepicker4.createDate
import datepicker4.isDateDisabled
import datepicker4.isMonthDisabled
import dateconfig.DisabledDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatePickerTest {

    private val min = createDate(10, Calendar.MARCH, 2024)
    private val max = createDate(20, Calendar.MARCH, 2024)

    /**
     * Reduces a Date to day, month and year in the default time zone, so the time of day does not
     * matter; null stays null.
     */
    private fun day(date: Date?): Triple<Int, Int, Int>? = date?.let {
        Calendar.getInstance().run { time = it; Triple(get(Calendar.DAY_OF_MONTH), get(Calendar.MONTH), get(Calendar.YEAR)) }
    }

    @Test
    fun picksADayWithinItsLimitsAndConfirmsIt() {
        var confirmed: Date? = null
        val ui = ComposeNodes {
            renderDatepicker(
                DatePickerMobileAttributes(open = true, min = min, max = max, value = createDate(15, Calendar.MARCH, 2024),
                    onConfirm = { confirmed = it })
            )
        }
        // The open picker starts on the month of its value, March 2024, and shows weekday headings
        // and the confirm button.
        assertTrue(ui.texts().containsAll(listOf("March", "2024", "Sun", "Confirm")))
        // Days past max take no click.
        assertFalse(ui.click(ui.withText("25")))
        assertTrue(ui.click(ui.withText("18")))
        // The heading follows the selection; 18 March 2024 falls on a Monday.
        assertEquals("Mon, 18 March 2024", ui.texts().first { it.startsWith("Mon,") })
        assertTrue(ui.click(ui.withTag("datepicker-confirm")))
        assertEquals(Triple(18, Calendar.MARCH, 2024), day(confirmed))
    }

    @Test
    fun aSelectedDateOutsideTheLimitsIsNotConfirmed() {
        var confirmed: Date? = null
        val ui = ComposeNodes {
            renderDatepicker(
                DatePickerMobileAttributes(open = true, showArrows = true, min = min, max = max, value = createDate(5, Calendar.APRIL, 2024),
                    onConfirm = { confirmed = it })
            )
        }
        // The initial value, 5 April, lies past max, so confirming it hands nothing on.
        ui.click(ui.withTag("datepicker-confirm"))
        assertNull(confirmed)
        // Paging back a month shows March, where the days within the limits can be picked.
        ui.click(ui.withTag("datepicker-prev"))
        assertTrue(ui.texts().contains("March"))
        // 12 March lies between 10 and 20 March, so it can be picked.
        assertTrue(ui.click(ui.withText("12")))
        ui.click(ui.withTag("datepicker-confirm"))
        assertEquals(Triple(12, Calendar.MARCH, 2024), day(confirmed))
    }

    @Test
    fun limitRules() {
        val date = createDate(14, Calendar.MARCH, 2024) // a Thursday
        // The arguments after max are the disabled dates, the enabled dates and the disabled
        // weekdays. With all three empty only the range counts, and 9 March falls before min.
        assertFalse(isDateDisabled(date, min, max, emptyList(), emptyList(), emptyList()))
        assertTrue(isDateDisabled(createDate(9, Calendar.MARCH, 2024), min, max, emptyList(), emptyList(), emptyList()))
        assertTrue(isDateDisabled(date, min, max, emptyList(), emptyList(), listOf(DisabledDay(Calendar.THURSDAY))))
        assertTrue(isDateDisabled(date, min, max, listOf(date), emptyList(), emptyList()))
        // Enabled dates alone decide, even outside the range.
        val outside = createDate(1, Calendar.JANUARY, 2030)
        // With a non-empty enabled list, a date in the list is enabled even though 2030 is past
        // max. A date missing from the list, such as 14 March, is disabled.
        assertFalse(isDateDisabled(outside, min, max, emptyList(), listOf(outside), emptyList()))
        assertTrue(isDateDisabled(date, min, max, emptyList(), listOf(outside), emptyList()))
        // A fresh CalendarData starts with no disabled dates.
        assertTrue(CalendarData().disabledDates.isEmpty())
        // Limits within one year: its months between them only.
        assertFalse(isMonthDisabled(min, max, Calendar.MARCH, 2024))
        // March 2025 lies outside the single year that both limits share.
        assertTrue(isMonthDisabled(min, max, Calendar.MARCH, 2025))
    }
}
