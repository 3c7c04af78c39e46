/*
 * Holds the settings for a mobile date picker as an immutable data class extending BaseAttributes.
 * min and max have no defaults and must always be passed, while every other field falls back to
 * false, null, an empty string or an empty persistent list.
 */
package datepicker5

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import java.util.Date
import jds.datepicker.DatepickerMonthEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * onConfirm receives the chosen Date, and both callbacks are null unless the caller supplies them,
 * so they have to be null-checked before being called.
 */
data class DatePickerMobileAttributes(
    val modifier: Modifier = Modifier,
    val state: DatePickerState = DatePickerState.Default,
    val open: Boolean = false,
    val changeLanguage: Boolean = false,
    val min: Date?,
    val max: Date?,
    val date: Int? = null,
    val month: Int? = null,
    val year: Int? = null,
    val value: Date? = null,
    val calendarData: Any? = null,
    val months: ImmutableList<DatepickerMonthEntity> = persistentListOf(),
    val current: Int? = null,
    val yearData: YearData? = null,
    val loadedYears: ImmutableList<Any> = persistentListOf(),
    val confirmDate: String = "",
    val monthName: String = "",
    val showArrows: Boolean = false,
    val yearSelectable: Boolean = false,
    val monthSelectable: Boolean = false,
    val custom: String = "",
    val onClose: (() -> Unit)? = null,
    val onConfirm: ((Date) -> Unit)? = null
) : BaseAttributes()
