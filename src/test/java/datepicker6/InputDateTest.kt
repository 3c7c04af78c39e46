/*
 * Tests the day, month and year input through the semantics of its three fields, tagged
 * input-date-dd, input-date-mm and input-date-yy. Text changes and IME actions are fired as
 * semantics actions, and the callbacks record what the input hands on. The last test opens the
 * embedded calendar and picks a day from it.
 */
package datepicker6

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputDateTest {

    @Test
    fun takesADayMonthAndYearAndOpensTheCalendar() {
        val events = mutableListOf<Any>()
        var submitted: Date? = null
        val ui = ComposeNodes {
            InputDate(
                InputDateAttributes(label = "Date of birth", ddValue = "15", mmValue = "3", yyValue = "2024", error = true, errorText = "Too early",
                    onDateChange = { events += it }, onMonthChange = { events += it }, onYearSubmit = { events += "year" },
                    onDateSubmit = { submitted = it }, onCalendarClick = { events += "calendar" })
            )
        }
        assertTrue(ui.texts().containsAll(listOf("Date of birth", "Too early")))
        assertEquals("15", ui.withTag("input-date-dd")!!.config[SemanticsProperties.EditableText].text)
        // Setting text hands the new day to onDateChange, but ddValue stays 15 because the field
        // shows what its caller passes.
        ui.withTag("input-date-dd")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("16"))
        ui.withTag("input-date-mm")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("4"))
        ui.withTag("input-date-yy")!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        // The IME action on the day field submits a Date built from the values passed in, so its
        // day is 15, not the typed 16. It adds nothing to events, which is why events has four
        // entries.
        ui.withTag("input-date-dd")!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertTrue(ui.click(ui.withTag("input-date-calendar")))
        assertEquals(listOf("16", "4", "year", "calendar"), events)
        assertEquals(15, Calendar.getInstance().apply { time = submitted!! }.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun nextMovesFromTheDayToTheMonthToTheYear() {
        // Default attributes: no values, no callbacks, calendar closed.
        val ui = ComposeNodes { InputDate(InputDateAttributes()) }
        // Focused is absent from a node's config unless it has been set, so getOrNull returns null
        // there and the field counts as unfocused.
        fun focused(key: String) = ui.withTag("input-date-$key")!!.config.getOrNull(SemanticsProperties.Focused) == true
        ui.withTag("input-date-dd")!!.config[SemanticsActions.RequestFocus].action!!.invoke()
        ui.withTag("input-date-dd")!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        // Lets the focus move requested by the IME action take effect before focus is read.
        ui.idle()
        assertTrue(focused("mm"))
        ui.withTag("input-date-mm")!!.config[SemanticsActions.OnImeAction].action!!.invoke()
        ui.idle()
        assertTrue(focused("yy"))
    }

    @Test
    fun itsOpenCalendarHandsOnThePickedDate() {
        var picked: Date? = null
        // openCalendar shows the date picker inside the input, and confirming a picked day sends
        // it to onDatepickerSelect.
        val ui = ComposeNodes { InputDate(InputDateAttributes(openCalendar = true, onDatepickerSelect = { picked = it })) }
        assertTrue(ui.click(ui.withText("10")))
        assertTrue(ui.click(ui.withTag("datepicker-confirm")))
        assertEquals(10, Calendar.getInstance().apply { time = picked!! }.get(Calendar.DAY_OF_MONTH))
    }
}
