package jds.datepicker

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.a_2
import kotlinx.collections.immutable.b_2

/**
 * Passed whole to DatepickerMonthView, which reports months as tracked state.
 */
data class DatepickerMonthViewAttributes(
    val modifier: Modifier = Modifier,
    val months: b_2<DatepickerMonthEntity> = a_2.d(),
    val custom: String = "",
    val onSelect: ((String) -> Unit)? = null,
) : BaseAttributes()
