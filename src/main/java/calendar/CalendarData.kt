package calendar

import dateconfig.DisabledDay
import java.util.Date

/** The limits of a date picker: its range, single dates that are off or the only ones on, and weekdays that are off. */
data class CalendarData(
    val minDate: Date? = null,
    val maxDate: Date? = null,
    val disabledDates: List<Date> = emptyList(),
    val enabledDates: List<Date> = emptyList(),
    val disabledDays: List<DisabledDay> = emptyList(),
)
