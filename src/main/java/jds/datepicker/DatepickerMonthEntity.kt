/*
 * Holds one month entry's name, day status and disabled flag, all with defaults.
 */
package jds.datepicker

import status.DayStatus

data class DatepickerMonthEntity(
    val name: String = "",
    val state: DayStatus = DayStatus.Default,
    val disabled: Boolean = false,
)
