/*
 * Maps a DatePickerMobileAttributes to what the mobile picker shows and does: labels, weekday
 * heads, the day grid, the month list, the year list and the click handlers. Every limit check
 * goes through calendarData, which uses the attributes' own CalendarData or builds one from their
 * min and max. Most handlers return the given lambda unchanged, while onConfirm checks the
 * selected date against the limits before handing it on. Every method is open, so a subclass can
 * replace any of them.
 */
package datepicker5

import androidx.compose.runtime.Composable
import calendar.CalendarData
import compose.platform.PlatformContext
import compose.platform.getStringResource
import datepicker4.confirmText
import datepicker4.getDateList
import datepicker4.getMaxDateValue
import datepicker4.getMinDateValue
import datepicker4.isDateDisabled
import datepicker4.isMonthDisabled
import datepicker4.isYearDisabled
import datepicker4.mapMonthIndexToName
import datepicker4.numberToLocalizedString
import jds.datepicker.DatepickerMonthEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import localization.LocalAppStrings
import status.DayStatus
import java.util.Calendar
import java.util.Date

/**
 * What the mobile date picker shows and does for its attributes. The displayed month is a pair
 * (0-based month, year). Days, months and years outside the picker's limits are marked disabled
 * and a date outside them is not confirmed.
 */
open class DatepickerMobileHandlers {

    /** Whether the picker draws nothing at all. */
    open fun isHidden(item: DatePickerMobileAttributes): Boolean = false

    /** The limits the attributes give: their CalendarData, or else their min and max. */
    open fun calendarData(item: DatePickerMobileAttributes): CalendarData =
        item.calendarData as? CalendarData ?: CalendarData(minDate = item.min, maxDate = item.max)

    /**
     * The attributes' monthName wins when not empty. Otherwise the 0-based month of the display
     * pair is named: for (2, 2024), mapMonthIndexToName(2).
     */
    @Composable
    open fun monthLabel(item: DatePickerMobileAttributes, display: Pair<Int, Int>): String =
        item.monthName.ifEmpty { mapMonthIndexToName(display.first) }

    /**
     * When the app's "numeric" string is "en", the year prints as plain digits, so 2024 gives
     * "2024"; any other value goes through numberToLocalizedString.
     */
    @Composable
    open fun yearLabel(item: DatePickerMobileAttributes, display: Pair<Int, Int>, context: PlatformContext): String =
        if (LocalAppStrings.current["numeric"] == "en") display.second.toString()
        else numberToLocalizedString(display.second, context)

    /** The weekday heads of the grid, from Sunday. */
    @Composable
    open fun calendarDays(item: DatePickerMobileAttributes): ImmutableList<String> =
        if (LocalAppStrings.current["lang"] == "en") WEEK_DAYS.map { it.substring(0, 3) }.toImmutableList()
        else WEEK_DAYS.map { getStringResource("day_" + it.lowercase()) }.toImmutableList()

    /**
     * The grid is built from the shown month and year, the selected date and the limits.
     */
    @Composable
    open fun calendarRows(item: DatePickerMobileAttributes, selected: Date, display: Pair<Int, Int>) =
        getDateList(display.first, display.second, selected, calendarData(item), false)

    @Composable
    open fun months(item: DatePickerMobileAttributes, display: Pair<Int, Int>): ImmutableList<DatepickerMonthEntity> {
        // calendarData builds a new CalendarData from min and max whenever item.calendarData isn't
        // one.
        val limits = calendarData(item)
        // Always twelve entries, 0 to 11. Only the shown month is Selected: for (4, 2024), entry
        // 4. Missing limits fall back to getMinDateValue and getMaxDateValue before
        // isMonthDisabled is asked.
        return (0..11).map { month ->
            DatepickerMonthEntity(
                name = mapMonthIndexToName(month),
                state = if (month == display.first) DayStatus.Selected else DayStatus.Default,
                disabled = isMonthDisabled(limits.minDate ?: getMinDateValue(), limits.maxDate ?: getMaxDateValue(), month, display.second),
            )
        }.toImmutableList()
    }

    /**
     * Ignores the attributes; the label comes from confirmText alone.
     */
    @Composable
    open fun confirmLabel(item: DatePickerMobileAttributes): String = confirmText()

    /**
     * The attributes' own yearData wins. Otherwise the shown year is the selected one, among the
     * allowed years around it.
     */
    open fun yearData(item: DatePickerMobileAttributes, display: Pair<Int, Int>): YearData =
        item.yearData ?: YearData(yearsAround(item, display.second), display.second)

    /** The years the year list offers: the attributes' own, else those within the limits near the shown year. */
    open fun loadedYears(item: DatePickerMobileAttributes, display: Pair<Int, Int>): ImmutableList<Any> =
        if (item.loadedYears.isNotEmpty()) item.loadedYears
        else yearsAround(item, display.second).map { it.toString() }.toImmutableList()

    private fun yearsAround(item: DatePickerMobileAttributes, year: Int): List<Int> {
        val limits = calendarData(item)
        // The range is inclusive, so for 2024 the candidates are 2014 to 2034, 21 years in
        // ascending order, minus any year isYearDisabled rejects under the limits or their
        // fallbacks.
        return (year - YEAR_SPAN..year + YEAR_SPAN).filterNot {
            isYearDisabled(limits.minDate ?: getMinDateValue(), limits.maxDate ?: getMaxDateValue(), it)
        }
    }

    /**
     * This handler and the pass-throughs below return the caller's lambda as is, so the picker's
     * default behaviour stays unless a subclass wraps it.
     */
    open fun onNext(item: DatePickerMobileAttributes, next: () -> Unit): () -> Unit = next

    open fun onPrev(item: DatePickerMobileAttributes, previous: () -> Unit): () -> Unit = previous

    open fun onSelect(item: DatePickerMobileAttributes, select: (String) -> Unit): (String) -> Unit = select

    open fun onMonthSelect(item: DatePickerMobileAttributes, select: (String) -> Unit): (String) -> Unit = select

    open fun onYearSelect(item: DatePickerMobileAttributes, select: (String) -> Unit): (String) -> Unit = select

    open fun onMonthClick(item: DatePickerMobileAttributes, click: () -> Unit): () -> Unit = click

    open fun onYearClick(item: DatePickerMobileAttributes, click: () -> Unit): () -> Unit = click

    /** Hands the selected date to onConfirm, unless it lies outside the picker's limits. */
    open fun onConfirm(item: DatePickerMobileAttributes, selected: Date, display: Pair<Int, Int>): () -> Unit = {
        val limits = calendarData(item)
        if (!isDateDisabled(selected, limits.minDate, limits.maxDate, limits.disabledDates, limits.enabledDates, limits.disabledDays)) {
            // The limits are read when confirm runs, not when the lambda is built, and null
            // minDate or maxDate reach isDateDisabled as they are, without the fallbacks used for
            // months and years. A null onConfirm makes confirm do nothing, even for an allowed
            // date.
            item.onConfirm?.invoke(selected)
        }
    }

    /**
     * May return null, which leaves the picker without a close action.
     */
    open fun onClose(item: DatePickerMobileAttributes): (() -> Unit)? = item.onClose

    open fun onBack(item: DatePickerMobileAttributes, back: () -> Unit): () -> Unit = back

    companion object {
        /**
         * Sunday comes first. In English each name is cut to three letters ("Sunday" to "Sun");
         * otherwise a string resource such as "day_sunday" is looked up.
         */
        private val WEEK_DAYS = listOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        /**
         * Years offered on each side of the shown year, giving 21 candidates in all.
         */
        private const val YEAR_SPAN = 10

        /**
         * Returns a new instance on each call, with none of the behaviour overridden.
         */
        fun default(): DatepickerMobileHandlers = DatepickerMobileHandlers()
    }
}
