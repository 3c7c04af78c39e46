/*
 * Holds the calendar's inputs as an immutable data class, where each field has a default, so an
 * empty calendar needs no arguments.
 */
package datepicker2

import androidx.compose.ui.Modifier
import cell.DayCell
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

/**
 * rows is a list of rows of DayCell, days a list of strings, and onSelect receives a String.
 */
data class DatepickerCalendarAttributes(
    val modifier: Modifier = Modifier,
    val rows: ImmutableList<ImmutableList<DayCell>> = persistentListOf(),
    val days: ImmutableList<String> = persistentListOf(),
    val custom: String = "",
    val onSwipeLeft: (() -> Unit)? = null,
    val onSwipeRight: (() -> Unit)? = null,
    val onSelect: ((String) -> Unit)? = null,
) : BaseAttributes()
