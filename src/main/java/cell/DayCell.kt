package cell

import status.DayStatus

/** One cell of a month grid: its day text (empty for padding), its status, and whether it can't be picked. */
data class DayCell(
    val text: String,
    val status: DayStatus,
    val disabled: Boolean,
)
