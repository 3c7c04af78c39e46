package datepicker2

import androidx.compose.ui.Modifier
import app.calendar.DayCell
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.a_2
import kotlinx.collections.immutable.b_2

/**
 * Callbacks default to null and are forwarded as null actions by the calendar.
 */
data class DatepickerCalendarAttributes(
    val modifier: Modifier = Modifier,
    val rows: b_2<b_2<DayCell>> = a_2.d(),
    val days: b_2<String> = a_2.d(),
    val custom: String = "",
    val onSwipeLeft: (() -> Unit)? = null,
    val onSwipeRight: (() -> Unit)? = null,
    val onSelect: ((String) -> Unit)? = null,
) : BaseAttributes()
