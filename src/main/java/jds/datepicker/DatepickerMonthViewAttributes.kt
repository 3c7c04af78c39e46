/*
 * Carries what DatepickerMonthView reads: a modifier, the month list, a custom string and an
 * optional onSelect callback that takes a String. Every field has a default, so it can be built
 * with no arguments.
 */
package jds.datepicker

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

data class DatepickerMonthViewAttributes(
    val modifier: Modifier = Modifier,
    val months: ImmutableList<DatepickerMonthEntity> = persistentListOf(),
    val custom: String = "",
    val onSelect: ((String) -> Unit)? = null,
) : BaseAttributes()
